/*
 * Shows the merchant's menu as an expandable list. refreshMenuList reads categories and their
 * items from the local database, turns them into header and child rows for ExpandableMenuAdapter,
 * and hands them to the RecyclerView. Tapping a child opens item details, while tapping a header
 * may scroll it to the top, using a midpoint position that a scroll listener keeps current. While
 * resumed, the fragment listens on Bus for item sync events and rebuilds the list when visible.
 */
package com.obvedex.clavo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvedex.clavo.ItemDetailsActivity;
import com.obvedex.clavo.R;
import com.obvedex.clavo.adapter.ExpandableMenuAdapter;
import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.event.SendItemSyncEvent;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Bus;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.UserInputUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.labelMenu)
    TextView labelMenu;

    /**
     * Set by the scroll listener to the midpoint of the visible range plus two, and 0 until the
     * first scroll; header clicks past it scroll the header to the top.
     */
    int visibleItemPosition;

    private SharedPreference myPreference;
    private List<CategoryModel> categoryData;
    @BindView(R.id.expandableListView)
    RecyclerView expandableListView;
    ArrayList<ExpandableMenuAdapter.CategoryItem> categoryItems;
    ExpandableMenuAdapter expandableMenuAdapter;
    public static final String TAG = CategoryFragment.class.getName();

    @Override
    public void onCreate(Bundle savedState) {
        myPreference = new SharedPreference(getActivity());

        super.onCreate(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View root = inflater.inflate(R.layout.fragment_catagory, container, false);
        UserInputUtils.setupUI(root, getActivity());
        ButterKnife.bind(this, root);
        labelMenu.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());


        // The adapter starts with an empty list; getData later builds a new list and setUpMenuList
        // passes it in through setData.
        categoryItems = new ArrayList<>();

        expandableListView.setLayoutManager(new LinearLayoutManager(getContext()));
        expandableListView.setHasFixedSize(true);

        expandableMenuAdapter = new ExpandableMenuAdapter(categoryItems, getContext());
        expandableListView.setAdapter(expandableMenuAdapter);
        expandableListView.setItemAnimator(new DefaultItemAnimator());

        expandableMenuAdapter.SetOnItemClickListener(new ExpandableMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean isCHild) {
                if (isCHild) {
                    Intent intent = new Intent(getActivity(), ItemDetailsActivity.class);
                    // The child row's view tag holds the item id that the details screen receives
                    // as Id, and comingFrom is set to category.
                    intent.putExtra("Id", v.getTag().toString());
                    intent.putExtra("comingFrom", "category");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                } else {
                    // scroll an expanded category below the middle of the screen to the top
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) expandableListView.getLayoutManager();
                    if (visibleItemPosition != -1) {
                        // Example: with rows 0 to 10 visible the value is 7, so tapping a header
                        // at position 9 scrolls it to the top with zero offset, while a header at
                        // position 5 stays in place.
                        if (position > visibleItemPosition) {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }
        });



        refreshMenuList();

        return root;
    }

    @Override
    public void onActivityCreated(Bundle saved) {
        super.onActivityCreated(saved);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {

        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so sync events posted while paused are not
        // handled here.
        Bus.register(this);
        // setOnScrollListener holds a single listener, so setting it again on each resume replaces
        // the old one instead of adding another.
        expandableListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition();
                int firstVisibleItemPosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                // Integer division: first 0 and last 9 give 9 / 2 + 2 = 6.
                visibleItemPosition = (lastVisibleItemPosition + firstVisibleItemPosition) / 2 + 2;
            }
        });
    }

    public void onEvent(SendItemSyncEvent event) {
        if (isVisible()) {
            refreshMenuList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public String getViewName() {
        return "Category View";
    }

    /**
     * Rebuilds categoryItems from scratch for the stored merchant id. Each category becomes a
     * header row of type 0 holding a placeholder ItemModel, and each of its item references is
     * fetched again from the item table to become a child row of type 1 in that header's
     * invisibleChildren.
     */
    public void getData() {

        //  offline data
        categoryData = DB.helper.fetchCategoryData(myPreference.getMerchantId());
        categoryItems = new ArrayList<>();
        if (!categoryData.isEmpty() && null != categoryData) {
            for (int i = 0; i < categoryData.size(); i++) {
                ExpandableMenuAdapter.CategoryItem categoryItem = null;
                if(!categoryData.get(i).getItems().getElements().isEmpty() || (null != categoryData.get(i).getItems().getElements()))
                {
                    categoryItem = new ExpandableMenuAdapter.CategoryItem(0, categoryData.get(i), new ItemModel());

                    for (int j = 0; j < categoryData.get(i).getItems().getElements().size(); j++) {
                        // References with no stored item are skipped.
                        ItemModel itemObject = DB.helper.fetchItemData(categoryData.get(i).getItems().getElements().get(j).getId());
                        if (itemObject != null) {
                            if (categoryItem != null) {
                                // Items without custom data are always shown.
                                if (itemObject.getVzCustomData() == null) {
                                    categoryItem.invisibleChildren.add(new ExpandableMenuAdapter.CategoryItem(1, new CategoryModel(), itemObject));
                                } else {
                                    // Custom data hides an item unless hideInApp reads false in
                                    // any letter case, so false and FALSE both show it, while any
                                    // other value, such as true, hides it.
                                    if (itemObject.getVzCustomData().getHideInApp().equalsIgnoreCase("false")) {
                                        categoryItem.invisibleChildren.add(new ExpandableMenuAdapter.CategoryItem(1, new CategoryModel(), itemObject));
                                    }
                                }
                            }

                        }
                    }
                }
                if(null != categoryItem && null!= categoryItem.invisibleChildren)
                {
                    // Categories left with no shown item are not added.
                    if(categoryItem.invisibleChildren.size()>0) {
                        categoryItems.add(categoryItem);
                    }
                }
            }
        }


    }

    public void setUpMenuList() {
        // An empty category list replaces the label text with the empty-menu message.
        if (categoryData.isEmpty()) {
            labelMenu.setText(getResources().getString(R.string.menuMessage));
        }
        if (visibleItemPosition == -1) {
            expandableListView.smoothScrollToPosition(0);
        }
        expandableMenuAdapter.setData(categoryItems);
        // Swapping in the same adapter with false keeps the existing item views instead of
        // removing and recycling them.
        expandableListView.swapAdapter(expandableMenuAdapter, false);

    }

    /**
     * Order matters: getData sets categoryData and categoryItems, which setUpMenuList reads, and
     * categoryData is null before the first getData.
     */
    public void refreshMenuList() {
        getData();
        setUpMenuList();
    }
}
