/*
 * Builds the About screen: onCreateView inflates the layout, binds its views through ButterKnife,
 * tints rows and text with colors from the ThemeModel singleton, picks a theme-specific arrow
 * drawable, and wires each row to open its own activity with a slide-in transition. The FAQ and
 * support rows are hidden at creation. onResume writes the screen title into a toolbar TextView
 * that belongs to the hosting activity, which onCreateView looks up beforehand.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvedex.clavo.AppSupportActivity;
import com.obvedex.clavo.FaqsActivity;
import com.obvedex.clavo.PrivacyPolicyActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.TermsAndConditionsActivity;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.SharedPreference;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.textTerms)
    TextView textTerms;
    @BindView(R.id.textFaq)
    TextView textFaq;
    @BindView(R.id.textSpport)
    TextView textSpport;
    @BindView(R.id.privacyLayout)
    LinearLayout privacyLayout;
    @BindView(R.id.privacyText)
    TextView privacyText;
    @BindView(R.id.privacyImage)
    ImageView privacyImage;
    @BindView(R.id.termsImage)
    ImageView termsImage;
    @BindView(R.id.app_faqs)
    LinearLayout faqButton;
    @BindView(R.id.app_support)
    LinearLayout supportButton;
    @BindView(R.id.app_terms)
    LinearLayout termsButton;

    SharedPreference preference;
    /**
     * Found in the activity's layout, not the fragment's, and cached here for onResume.
     */
    TextView toolbarTitle;
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View root = inflater.inflate(R.layout.fragment_about_app, container, false);
        ButterKnife.bind(this, root);
        // Created anew on each view creation from the host activity; it supplies the current theme
        // name below.
        preference = new SharedPreference(getActivity());

        Resources res = getResources();
        String themeName = preference.getCurrentTheme();
        // Stays 0 when resources are unavailable, and getIdentifier also returns 0 when no
        // drawable has the composed name, so both arrows can receive resource id 0.
        int blue_arrow3x=0;
        if(res != null)
        {
             // The drawable name is the fixed prefix with the theme name appended, so each theme
             // needs its own blue_arrow3x variant among the drawables.
             blue_arrow3x = res.getIdentifier("blue_arrow3x"+themeName, "drawable", getActivity().getPackageName());

        }
        privacyImage.setImageResource(blue_arrow3x);
        termsImage.setImageResource(blue_arrow3x);
        // onCreateView runs before onResume, so onResume can use this field without looking it up
        // again.
        toolbarTitle = (TextView)getActivity().findViewById(R.id.toolbarTitle);
        textSpport.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        faqButton.setBackgroundColor(ThemeModel.getInstance().getButtonsBGColor().getHexColor());
        // Hidden at build time; the click listener below stays attached and takes effect once the
        // row is shown.
        faqButton.setVisibility(View.GONE);
        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FaqsActivity.class);
                startActivity(intent);
                // overridePendingTransition follows startActivity directly so the slide animation
                // applies to this launch; the other three rows repeat the pattern.
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });
        termsButton.setBackgroundColor(ThemeModel.getInstance().getButtonsBGColor().getHexColor());
        termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

            }
        });
        supportButton.setBackgroundColor(ThemeModel.getInstance().getButtonsBGColor().getHexColor());
        // Hidden like the FAQ row, with its listener still attached.
        supportButton.setVisibility(View.GONE);
        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AppSupportActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

            }
        });
        // Unlike the other three rows, the privacy row takes the secondary theme color rather than
        // the buttons background color.
        privacyLayout.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);


            }
        });
        return root;
    }


    @Override
    public String getViewName() {
        // Returns null, whereas CategoryFragment returns a view name.
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment restores its title in the activity's
        // shared toolbar.
        toolbarTitle.setText(getString(R.string.aboutus));
    }
}
