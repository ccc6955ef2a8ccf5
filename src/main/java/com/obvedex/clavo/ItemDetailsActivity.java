/*
 * Shows one menu item's details, lets the user choose a quantity, modifiers and a special
 * instruction, and writes the result into the local shopping cart. onCreate reads the intent
 * extras and loads the item and its cart rows. When editing an existing row (comingFrom absent),
 * it restores that row's quantity, instruction and checked modifiers. It then inflates a header
 * for each modifier group, followed by a Modifiers holder for each modifier. The holders share the
 * activity's modifierObject list, globalModifiersPrice and total label with the outer methods, so
 * every check or count change updates the price. addTOCart_onClick checks store status, order type
 * and group minimums, and only then calls addToCart, which inserts, updates or merges a cart row
 * and closes the screen.
 */
package com.obvedex.clavo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.database.DB;
import com.obvedex.clavo.database.ShoppingCart;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.ModifiersGroupsModel;
import com.obvedex.clavo.model.ModifiersModel;
import com.obvedex.clavo.model.SelectedModifiersModel;
import com.obvedex.clavo.model.ShoppingCartModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.SharedPreference;
import com.obvedex.clavo.util.ToastUtil;
import com.obvedex.clavo.util.UserInputUtils;
import com.obvedex.clavo.util.Utils;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * rowId, cartId and the two previous models are working state shared by the lookup methods. Each
 * lookup overwrites them as a side effect, so the order of calls in onCreate and addToCart decides
 * which cart row is read or written.
 */
public class ItemDetailsActivity extends BaseActivity {

    // List of all buttons used in this activity
    @BindView(R.id.buttonDecrease) RippleView buttonDecrease;
    /**
     * Each RippleView wrapper runs its action after its ripple ends; the plain Button inside it
     * only carries the theme-specific background drawable.
     */
    @BindView(R.id.buttonDecrease1) Button buttonDecrease1;
    @BindView(R.id.buttonIncrease) RippleView buttonIncrease;
    @BindView(R.id.buttonIncrease1) Button buttonIncrease1;
    @BindView(R.id.buttonAddToCartLayout) RippleView buttonAddToCart;
    @BindView(R.id.buttonAddToCart) Button buttonAddToCart1;

    // List of all text fields used in this activity
    @BindView(R.id.labelItemName) TextView labelItemName;
    @BindView(R.id.labelItemPrice) TextView labelItemPrice;
    @BindView(R.id.labelItemDescription) TextView labelItemDescription;
    @BindView(R.id.labelQuantity) TextView labelQuantity;
    @BindView(R.id.labelSpecialInstruction) TextView labelSpecialInstruction;
    @BindView(R.id.labelTotalPrice) TextView labelTotalPrice;
    /**
     * Holds the item quantity as text; every price method parses it with Integer.parseInt, which
     * is why onChange never lets it stay empty.
     */
    @BindView(R.id.textFieldTotalQuantity) EditText textFieldTotalQuantity;
    @BindView(R.id.textFieldSpecialInstructions) EditText textFieldSpecialInstructions;

    //List for all collections which user for different purposes
    private List<ShoppingCart> cartData;
    /**
     * Cart row picked by manageRowId: the row whose id equals cartId, or the last row scanned if
     * none does. Its modifiers, quantity and instruction seed the edit screen.
     */
    private ShoppingCartModel previousShoppingCartModel;
    /**
     * Last row decoded by getRow, isThisInstructionIsExistWithModifiers or
     * getCurrentItemRowWithoutModifier; it is the matching row only when that lookup stopped on a
     * match.
     */
    private ShoppingCartModel previousShoppingCartModel2;

    // All Layouts
    private LinearLayout container;

    //all objects
    private ItemModel itemData;
    private SharedPreference sharedPreference;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Context context;

    //user detais
    private String id;
    /**
     * cartId comes from the intent; rowId is the cart row that an edit rewrites, and every lookup
     * that finds a row reassigns it.
     */
    private String cartId;
    private String rowId;
    /**
     * Starts as the instruction from the intent; addToCart replaces it with the typed text before
     * the lookups that compare against it.
     */
    private String specialInstruction;

    //global variables
    private double globalModifiersPrice;
    /**
     * Modifiers currently checked, each with its own count. This list becomes the cart entry's
     * modifier collection and is compared against existing rows. globalModifiersPrice above holds
     * their price for one item: the sum of unit price times count.
     */
    private ArrayList<SelectedModifiersModel> modifierObject;
    /**
     * Modifier list of the edited cart row, used only to pre-check matching boxes in onCreate.
     */
    private ArrayList<SelectedModifiersModel> selectedModifiersWithModifiersGroup;
    /**
     * Instruction passed in, kept unchanged for getRow; when comingFrom is set, getRow first
     * overwrites it with specialInstruction.
     */
    private String previousSpecialInstruction;
    private ArrayList<String> modifiersPrice;
    /**
     * Cleared just before onCreate checks a restored modifier, so onChecked skips adding a second
     * entry (onCreate adds the stored entry itself); onChecked sets it back to true.
     */
    private Boolean flag = true;
    private Boolean isModifiers=true;
    private Double finalTax=0.0;
    /**
     * Null means the screen edits an existing cart row; any value means a fresh add that starts at
     * quantity 1.
     */
    private String comingFrom=null;
    /**
     * Must be non-null when comingFrom is null, because isEmpty is called on it; an empty value or
     * one containing "noModifiers" marks an edited row without modifiers.
     */
    private String modifiersIds=null;
    private String previousSelectedModifiersIds="";

    /**
     * Setup order matters. The cart lookups set rowId and the previous models before quantity and
     * instruction are restored. The total label is also written before modifier rows are inflated,
     * because checking a restored modifier parses that label and adds to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        inject(this);
        // Pan mode shifts the window so the focused field stays visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // bind all views
        ButterKnife.bind(this);
        Utils.context = ItemDetailsActivity.this;
        //Set up touch listener for non-text box views to hide keyboard.
        UserInputUtils.setupUI(getWindow().getDecorView().getRootView(), ItemDetailsActivity.this);
        //Initialize Objects
        sharedPreference = new SharedPreference(this);
        modifierObject = new ArrayList<>();
        selectedModifiersWithModifiersGroup = new ArrayList<>();
        modifiersPrice = new ArrayList<>();
        // retrieve theme from database and store in object
        ThemeModel themeModel = DB.helper.fetchAccountResponce().getJsonData().getTheme();
        ThemeModel.getInstance().setTheme(themeModel);
        //Retrieve decrease-qty and increase-qty accoriding to theme
        Resources res = getResources();
        String themeName = sharedPreference.getCurrentTheme();
        // Drawable names are built from the theme name, e.g. a theme "dark" looks up
        // dark_theme_minus. getIdentifier returns 0 when no such drawable exists, and
        // setBackgroundResource(0) then clears the background.
        int decreaseqtyResourceId = res.getIdentifier(themeName + "_theme_minus", "drawable", getPackageName());
        int increaseqtyResourceId = res.getIdentifier(themeName + "_theme_plus", "drawable", getPackageName());
        buttonDecrease1.setBackgroundResource(decreaseqtyResourceId);
        buttonIncrease1.setBackgroundResource(increaseqtyResourceId);

        //Change colors according to theme
        labelItemName.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        labelItemPrice.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        labelQuantity.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        labelSpecialInstruction.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        buttonAddToCart.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        buttonAddToCart1.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        labelTotalPrice.setBackgroundColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
        textFieldTotalQuantity.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        // set parent view for modifier
        container = (LinearLayout) findViewById(R.id.modifiersList);
        //Initialize toolbar and setting
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        setSupportActionBar(toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setVisibility(View.VISIBLE);
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        //Change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ThemeModel.getInstance().getBaseColor().getHexColor());
        }
        //Set the transitions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window slides in from the right over 500 ms, and shared elements move with
            // ChangeBounds over the same time. The status and navigation bar backgrounds are
            // excluded so they do not slide.
            Slide slideTransition = new Slide(Gravity.RIGHT);
            slideTransition.setDuration(500L);
            slideTransition.excludeTarget(android.R.id.statusBarBackground, true);
            slideTransition.excludeTarget(android.R.id.navigationBarBackground, true);
            ChangeBounds changeBoundsTransition = new ChangeBounds();
            changeBoundsTransition.setDuration(500L);
            getWindow().setEnterTransition(slideTransition);
            getWindow().setSharedElementEnterTransition(changeBoundsTransition);
        }
        //retrieve data from bundle
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            id = extras.getString("Id");
            cartId= extras.getString("cartId");
            comingFrom=extras.getString("comingFrom");
            modifiersIds=extras.getString("modifiersIdesCollection");
            // specIns seeds both instruction fields: specialInstruction is replaced on save, while
            // previousSpecialInstruction keeps the original for getRow.
            String previousInstructionText = extras.getString("specIns");
            specialInstruction=previousInstructionText;
            previousSpecialInstruction=previousInstructionText;

        }
        //retrieve data of item fromDB
        itemData = DB.helper.fetchItemData(id);
        cartData = DB.helper.dataExistWithRowId(id);
        manageRowId();
        //setData in Views
        labelItemName.setText(itemData.getName());
        // Prices are stored in hundredths: a price of "1250" is shown as formatDecimal(12.5).
        labelItemPrice.setText(""+ Utils.formatDecimal(Double.parseDouble(itemData.getPrice()) / 100));
        // set description if not null
        if (itemData.getVzCustomData() != null && itemData.getVzCustomData().getDescription() != null) {
            labelItemDescription.setText(itemData.getVzCustomData().getDescription());
            labelItemDescription.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
        }
        //Populate Views
        setTotalQty();

        //Get previous instruction
        if(comingFrom==null)
        {
            // Same branch shape as setTotalQty. Rows without modifiers are matched by item and
            // instruction, falling back to the first modifier-free row. Rows with modifiers are
            // matched by instruction, falling back to the row picked by manageRowId.
            if(modifiersIds.isEmpty() || modifiersIds.contains("noModifiers")){
                Boolean isNonModifiersItemExistWithInstruction=isThisInstructionIsExistWithoutModifiers();
                if(isNonModifiersItemExistWithInstruction){
                    textFieldSpecialInstructions.setText(previousShoppingCartModel2.getItemSpecialInstruction());
                }
                else
                {
                    // No instruction match, so take the first cart row of this item with no
                    // modifiers, which also sets rowId and previousShoppingCartModel2.
                    getCurrentItemRowWithoutModifier();
                    textFieldSpecialInstructions.setText(previousShoppingCartModel2.getItemSpecialInstruction());
                }
            }
            else
            {
                Boolean isExistWithModifiers=isThisInstructionIsExistWithModifiers();
                if(isExistWithModifiers){
                    textFieldSpecialInstructions.setText(previousShoppingCartModel2.getItemSpecialInstruction());
                }
                else
                {
                    textFieldSpecialInstructions.setText(previousShoppingCartModel.getItemSpecialInstruction());

                }
            }
        }

        //Set Total price
        labelTotalPrice.setText(""+ Utils.formatDecimal(Double.parseDouble(itemData.getPrice()) / 100 * Integer.parseInt(textFieldTotalQuantity.getText().toString())));

        //populate ModifiersGroup view
        // Layout inflate
        LayoutInflater layoutInflater = null;
        // With no modifier groups the list is hidden, and addTOCart_onClick's minimum check loops
        // over nothing.
        if(itemData.getModifierGroups().getElements().isEmpty())
        {

            LinearLayout layout = (LinearLayout) findViewById(R.id.modifiersList);
            isModifiers=false;
            layout.setVisibility(View.GONE);

        }
        else
        {
            ArrayList<ModifiersGroupsModel> modifiersGroupsModelArrayList = itemData.getModifierGroups().getElements();
            // Sorting the modifierGroups Collection according to SortOrder
            if (modifiersGroupsModelArrayList != null) {
                // Groups are laid out in ascending sortOrder.
                Collections.sort(modifiersGroupsModelArrayList, new Comparator<ModifiersGroupsModel>() {
                    public int compare(ModifiersGroupsModel lhs, ModifiersGroupsModel rhs) {
                        return lhs.getSortOrder() - rhs.getSortOrder();
                    }
                });
            }
            for (int i = 0; i < modifiersGroupsModelArrayList.size(); i++) {
                // Inflating with a null parent drops the root view's layout_* attributes; addView
                // then gives it the container's default parameters.
                layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View modifiersGroupView = layoutInflater.inflate(R.layout.modifires_group_view, null);
                ModifiersGroup modifiersGroup = new ModifiersGroup(modifiersGroupView);
                modifiersGroup.labelModifiersGroupName.setText(modifiersGroupsModelArrayList.get(i).getName());

                // The hint depends on which limits exist. Equal limits give "pick any N", two
                // different limits give a min-to-max range, and a single limit gives "at least" or
                // "up to". With no limits the label keeps its layout text.
                if (modifiersGroupsModelArrayList.get(i).getMaxAllowed() != null && modifiersGroupsModelArrayList.get(i).getMinRequired() != null) {
                    if (TextUtils.equals(modifiersGroupsModelArrayList.get(i).getMaxAllowed(), modifiersGroupsModelArrayList.get(i).getMinRequired())) {
                        modifiersGroup.labelModifiersSelection.setText("(" +getString(R.string.pick_up_any)+ modifiersGroupsModelArrayList.get(i).getMinRequired() + ")");
                    } else {
                        modifiersGroup.labelModifiersSelection.setText("(" +getString(R.string.pick) + modifiersGroupsModelArrayList.get(i).getMinRequired()+getString(R.string.to)  + modifiersGroupsModelArrayList.get(i).getMaxAllowed() + ")");
                    }
                } else if (modifiersGroupsModelArrayList.get(i).getMinRequired() != null) {
                    modifiersGroup.labelModifiersSelection.setText("("+getString(R.string.pick_at_least) + modifiersGroupsModelArrayList.get(i).getMinRequired() + ")");
                } else if (modifiersGroupsModelArrayList.get(i).getMaxAllowed() != null) {
                    modifiersGroup.labelModifiersSelection.setText("("+getString(R.string.pick_up_to) + modifiersGroupsModelArrayList.get(i).getMaxAllowed() + ")");
                }
                // add View to modifierGroup view
                container.addView(modifiersGroupView);

                // populate modifiers view
                ModifiersGroupsModel modifiersGroupsModel = modifiersGroupsModelArrayList.get(i);
                if (modifiersGroupsModel.getModifiersResponse() != null) {
                    for (int j = 0; j < modifiersGroupsModel.getModifiersResponse().getElements().size(); j++) {
                        LayoutInflater modifiersInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View modifiersView = modifiersInflater.inflate(R.layout.modifiers_view, null);
                        // One holder per modifier. It stores the group's limits, with 0 standing
                        // for a missing limit, so onChecked can enforce the maximum.
                        Modifiers modifiers = new Modifiers(modifiersView);

                        // set group Data(max,min,groupName,groupId) to set conditions
                        if (modifiersGroupsModelArrayList.get(i).getMaxAllowed() != null && modifiersGroupsModelArrayList.get(i).getMinRequired() != null)
                            modifiers.setModifiersGroupData(Integer.parseInt(modifiersGroupsModelArrayList.get(i).getMaxAllowed()), Integer.parseInt(modifiersGroupsModelArrayList.get(i).getMinRequired()), modifiersGroupsModelArrayList.get(i).getName(), modifiersGroupsModelArrayList.get(i).getId());
                            // set only max
                        else if (modifiersGroupsModelArrayList.get(i).getMaxAllowed() != null)
                            modifiers.setModifiersGroupData(Integer.parseInt(modifiersGroupsModelArrayList.get(i).getMaxAllowed()), 0, modifiersGroupsModelArrayList.get(i).getName(), modifiersGroupsModelArrayList.get(i).getId());
                            // set only min
                        else if (modifiersGroupsModelArrayList.get(i).getMinRequired() != null)
                            modifiers.setModifiersGroupData(0, Integer.parseInt(modifiersGroupsModelArrayList.get(i).getMinRequired()), modifiersGroupsModelArrayList.get(i).getName(), modifiersGroupsModelArrayList.get(i).getId());
                            // set nothing
                        else
                            modifiers.setModifiersGroupData(0, 0, modifiersGroupsModelArrayList.get(i).getName(), modifiersGroupsModelArrayList.get(i).getId());

                        modifiers.checkBoxModifiersName.setText(modifiersGroupsModel.getModifiersResponse().getElements().get(j).getName());
                        // The label is " +", the formatted price and a no-break space. The count
                        // buttons and onChecked parse it back by stripping everything else, so a
                        // change to this format changes those parses.
                        modifiers.labelModifiersPrice.setText(" +" +Utils.formatDecimal(Double.parseDouble(modifiersGroupsModel.getModifiersResponse().getElements().get(j).getPrice()) / 100)+"\u00A0");// set modifierPrice
                        modifiers.setModifiersData(modifiersGroupsModel.getModifiersResponse().getElements().get(j).getId(), modifiersGroupsModel.getModifiersResponse().getElements().get(j).getName(), modifiersGroupsModel.getModifiersResponse().getElements().get(j).getPrice());// set modifiers data
                        // pre-select modifiers already chosen for this cart row
                        if(comingFrom==null && !modifiersIds.isEmpty() && !modifiersIds.contains("noModifiers"))
                        {
                            selectedModifiersWithModifiersGroup=previousShoppingCartModel.getModifiersCollection();
                            for (int k = 0; k < selectedModifiersWithModifiersGroup.size(); k++) {
                                if (selectedModifiersWithModifiersGroup.get(k) != null && TextUtils.equals((modifiers.checkBoxModifiersName.getText()), (selectedModifiersWithModifiersGroup.get(k).getModifiers())) && modifiersGroupsModelArrayList.get(i).getId().equals(selectedModifiersWithModifiersGroup.get(k).getModifiersGroupId())) {
                                    modifiers.modifierButtonIncreaseRippleView.setVisibility(View.VISIBLE);//round-count-button-plus
                                    modifiers.modifierButtonDecreaseRippleView.setVisibility(View.VISIBLE);//round-count-button-minus
                                    int modifierQty = selectedModifiersWithModifiersGroup.get(k).getModifierCount();
                                    // The count is set before the box is checked, because
                                    // onChecked multiplies the price by this text.
                                    modifiers.textFieldModifierTotalQuantity.setText(Integer.toString(modifierQty));
                                    modifiers.textFieldModifierTotalQuantity.setVisibility(View.VISIBLE);
                                    // The listener fired by setChecked skips the add because flag
                                    // is false, but it still adds price × count to
                                    // globalModifiersPrice and the total. The stored entry, with
                                    // its count, is added just after.
                                    flag = false;
                                    modifiers.checkBoxModifiersName.setChecked(true);
                                    modifierObject.add(selectedModifiersWithModifiersGroup.get(k));
                                }
                            }
                        }
                        // add modifiers view
                        container.addView(modifiersView);
                    }
                } else {
                    // A group without a modifier list is hidden; its header was already added to
                    // the container.
                    modifiersGroupView.setVisibility(View.GONE);
                }
            }
        }
        //onClick Listeners with ripple effect
        buttonAddToCart.setRippleDuration(100);
        buttonAddToCart.setCentered(false);
        buttonAddToCart.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonAddToCart.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                addTOCart_onClick();
            }
        });
        buttonDecrease.setRippleDuration(100);
        buttonDecrease.setCentered(false);
        buttonDecrease.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonDecrease.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onclickDecrease();
            }
        });
        buttonIncrease.setRippleDuration(100);
        buttonIncrease.setCentered(false);
        buttonIncrease.setRippleType(RippleView.RippleType.RECTANGLE);
        buttonIncrease.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onclickIncrease();
            }
        });
    }

    //Toolbar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu be shown, empty.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //Back click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen the same way as the back key, with the same
            // slide.
            case android.R.id.home:
                ItemDetailsActivity.this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Close screen
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The previous screen slides in from the left while this one leaves to the right, the
        // reverse of the enter transition.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    // Textfield listener
    @OnTextChanged(R.id.textFieldTotalQuantity)
    void onChange() {
        // An empty field is reset to "1". That setText fires this listener again with "1", so
        // setTotalPrice never parses an empty string.
        if (TextUtils.equals(textFieldTotalQuantity.getText().toString(), "") || TextUtils.equals(textFieldTotalQuantity.getText().toString(), null)) {
            textFieldTotalQuantity.setText("1");
            setTotalPrice();
        } else {
            setTotalPrice();
        }
    }
    /**
     * Accepts text only if all of it can be encoded as US-ASCII: "extra cheese" passes, while text
     * with an accented letter gets the red shaking border and a toast. Padding is set again after
     * each change because a new background drawable replaces the view's padding.
     */
    private Boolean validateSpecialIns(String text) {
        CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder(); // or "ISO-8859-1" for ISO Latin 1
        CharsetEncoder isoEncoder = Charset.forName("ISO-8859-1").newEncoder();
        Boolean flag;
        if (asciiEncoder.canEncode(text)) { // check if a string can be encoded into another charset
            textFieldSpecialInstructions.setBackgroundResource(R.drawable.square);
            textFieldSpecialInstructions.setPadding(12,12,12,12);
            flag = true;
        } else {
            showError();
            textFieldSpecialInstructions.setPadding(12,12,12,12);
            ToastUtil.clavoToast(this,getString(R.string.invalid_character));
            flag = false;
        }

        return flag;
    }

    /**
     * Shows the error state: a red border drawable plus a shake animation on the instruction
     * field.
     */
    private void showError() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        textFieldSpecialInstructions.setBackgroundResource(R.drawable.error_red_dorder);
        textFieldSpecialInstructions.startAnimation(shake);
    }

    //Get Row id for items in cart
    public void getCurrentItemRowWithoutModifier() {
        // && binds tighter than ||, so the test reads: modifiersIds empty, or containing
        // "noModifiers" with no modifier chosen yet. In that case the first cart row of this item
        // with an empty modifier list becomes rowId and previousShoppingCartModel2. Otherwise
        // manageRowId picks the row by cartId.
        if (modifiersIds.isEmpty() || modifiersIds.contains("noModifiers") && modifierObject.size()==0){
            for (int i = 0; i < cartData.size(); i++) {
                previousShoppingCartModel2 = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                previousShoppingCartModel2.setId(String.valueOf(cartData.get(i).getId()));
                if (previousShoppingCartModel2.getItemId().equals(id) && previousShoppingCartModel2.getModifiersCollection().size()==0) {
                    rowId = "" + cartData.get(i).getId();
                    break;
                }
            }
        }
        else
            manageRowId();
    }

    //Check  by instruction for items without modifiers
    public Boolean isThisInstructionIsExistWithoutModifiers(){
        // Returns true at once, without searching, when modifiersIds names modifiers. A null,
        // empty or "noModifiers" value goes to getRow, which sets rowId only when it finds a
        // match.
        Boolean flagSP=false;
        if(modifiersIds != null) {
            if (modifiersIds.isEmpty() || modifiersIds.contains("noModifiers")){
                flagSP=getRow(flagSP);
            }
            else
                flagSP=true;
        }
        else
            flagSP=getRow(flagSP);

        return flagSP;
    }

    /**
     * Finds the first row of this item with no modifiers whose instruction equals
     * previousSpecialInstruction, ignoring case. On a fresh add that field is first replaced by
     * specialInstruction. A null instruction never matches, so the method then returns the flag
     * passed in, which both call paths give as false.
     */
    public Boolean getRow(Boolean flagSP){
        for (int i = 0; i < cartData.size(); i++) {
            previousShoppingCartModel2 = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
            previousShoppingCartModel2.setId(String.valueOf(cartData.get(i).getId()));
            if(previousShoppingCartModel2.getItemId().equals(id) && previousShoppingCartModel2.getModifiersCollection().isEmpty()){
                if(comingFrom != null){
                    previousSpecialInstruction =specialInstruction;
                }
                if(previousSpecialInstruction!=null && previousSpecialInstruction.equalsIgnoreCase(previousShoppingCartModel2.getItemSpecialInstruction())){
                    rowId = "" + cartData.get(i).getId();

                    flagSP = true;
                    break;
                }
            }
        }

        return flagSP;
    }

    //Check  by instruction for items with modifier
    public Boolean isThisInstructionIsExistWithModifiers(){
        // Matches a row of this item that has modifiers and whose instruction equals
        // specialInstruction, ignoring case. A null or empty instruction never matches, which
        // leaves callers on the row chosen by manageRowId.
        Boolean flag = false;
        for (int i = 0; i < cartData.size(); i++) {
            previousShoppingCartModel2 = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
            previousShoppingCartModel2.setId(String.valueOf(cartData.get(i).getId()));
            if(previousShoppingCartModel2.getItemId().equals(id) && previousShoppingCartModel2.getModifiersCollection().size()>0 && specialInstruction !=null && !specialInstruction.isEmpty()){
                if(specialInstruction.equalsIgnoreCase(previousShoppingCartModel2.getItemSpecialInstruction())){
                    rowId = "" + cartData.get(i).getId();
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    //Increase Quantity
    @SuppressLint("SetTextI18n")
    void onclickIncrease() {
        // Parses the current text, so the field must hold a number. The cursor moves to the end
        // because the text can grow, e.g. from 9 to 10.
        textFieldTotalQuantity.setText("" + (Integer.parseInt(textFieldTotalQuantity.getText().toString()) + 1));
        textFieldTotalQuantity.setSelection(textFieldTotalQuantity.getText().length());
        setTotalPrice();
    }

    //Decrease Quantity
    @SuppressLint("SetTextI18n")
    void onclickDecrease() {
        // This button never takes the quantity below 1.
        if (Integer.parseInt(textFieldTotalQuantity.getText().toString()) > 1) {
            textFieldTotalQuantity.setText("" + (Integer.parseInt(textFieldTotalQuantity.getText().toString()) - 1));
            textFieldTotalQuantity.setSelection(textFieldTotalQuantity.getText().length());
            setTotalPrice();
        }
    }

    // Validate the minimum selection of modifiers before adding to cart
    void addTOCart_onClick() {
        // Checks run in order: the store is not CLOSED, then a takeout or delivery id is set, then
        // each group's minimum is met. addToCart is called only when all of them pass.
        if (!TextUtils.equals(sharedPreference.getMerchantStatus(),"CLOSED")){
            if (!sharedPreference.getTakeOutId().equalsIgnoreCase("") || !sharedPreference.getDeliveryId().equalsIgnoreCase("") ) {
                int min=0;
                Boolean cartFlag = false;
                String modifiersGroupName=null;
                // getSelected is the per-group count that onChecked keeps. For example, a group
                // with minRequired "2" and one box checked gives 2 > 1, so the loop stops and that
                // group's name and minimum go into the alert.
                for (int i = 0; i < itemData.getModifierGroups().getElements().size(); i++) {
                    ModifiersGroupsModel modifiersGroupsModel = itemData.getModifierGroups().getElements().get(i);
                    if(modifiersGroupsModel.getMinRequired()!=null)
                        min = Integer.parseInt(modifiersGroupsModel.getMinRequired());
                    else
                        min=0;
                    if (min > 0 && min > modifiersGroupsModel.getSelected()) {
                        cartFlag = true;
                        modifiersGroupName = modifiersGroupsModel.getName();
                        break;
                    }
                }
                if (cartFlag) {
                    new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText(getString(R.string.alert))
                            .setCustomImage(R.drawable.minmaxtoppings)
                            .setContentText(getString(R.string.please_select_at_least) + min + " '" + modifiersGroupName + "'.")
                            .setConfirmText(getResources().getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                } else {
                    // addToCart closes the screen as its last step, so if it throws, the exception
                    // is only printed and the screen stays open.
                    try {
                        addToCart();
                    } catch (Exception e) {
                        System.out.println("error: "+e);
                    }
                }
            }
            else
            {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.error))
                        .setContentText(getString(R.string.order_type_is_not_available))
                        .setConfirmText(getResources().getString(R.string.ok))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }
        else
        {
            new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setTitleText(getString(R.string.alert))
                    .setContentText(getString(R.string.restaurant_is_closed_now))
                    .setConfirmText(getResources().getString(R.string.ok))
                    .setCustomImage(R.drawable.closed)
                    .show();
        }
    }

    //Add/Update/Delete items to current Cart
    public void addToCart() {
        // Builds a fresh cart entry from the screen: the quantity text, the formatted total from
        // labelTotalPrice as the price, finalTax (only ever 0.0 in this class), the checked
        // modifiers and the instruction text.
        ShoppingCart cartDBObject = new ShoppingCart();
        ShoppingCartModel shoppingCartModel = new ShoppingCartModel();
        shoppingCartModel.setItemId(id);
        cartDBObject.setItemId(id);
        shoppingCartModel.setitemQuantity(textFieldTotalQuantity.getText().toString());
        shoppingCartModel.setTax(finalTax);
        shoppingCartModel.setitemName(labelItemName.getText().toString());
        shoppingCartModel.setitemPrice(labelTotalPrice.getText().toString());
        shoppingCartModel.setModifiersCollection(modifierObject);
        shoppingCartModel.setItemSpecialInstruction(textFieldSpecialInstructions.getText().toString());

            // Edit path: find whether another row already holds the same choices, then either
            // rewrite the edited row or merge both into one.
            if(comingFrom==null) {
                // Refreshes rowId before the scan; specialInstruction then takes the typed text,
                // so the lookups below compare against the new instruction.
                getCurrentItemRowWithoutModifier();
                Boolean hasModifiers = false;
                int updateCount = 0;
                // check if item already exists in shoppingCart
                String row = null;
                specialInstruction=textFieldSpecialInstructions.getText().toString();
                ShoppingCartModel previousModel = null;

                for (int cartIndex = 0; cartIndex < cartData.size(); cartIndex++) {
                    // updateCount counts previous modifiers that match a current one by id, count
                    // and instruction, and only when both lists have the same size. Once it equals
                    // modifierObject.size(), the loop stops at the top of the next pass, so row
                    // and previousModel stay on the matching row. With nothing checked, 0 == 0
                    // breaks on the first pass and hasModifiers stays false.
                    if (updateCount == modifierObject.size()) {
                        break;
                    }
                    previousModel = DB.gson.fromJson(cartData.get(cartIndex).getShoppingCartModel(), ShoppingCartModel.class);
                    previousModel.setId(String.valueOf(cartData.get(cartIndex).getId()));
                    if (shoppingCartModel.getItemId().equals(previousModel.getItemId())) {

                        ArrayList<SelectedModifiersModel> previousSelectedModifiers = previousModel.getModifiersCollection();
                        ArrayList<SelectedModifiersModel> currentSelectedModifiers = shoppingCartModel.getModifiersCollection();
                        updateCount = 0;
                        row = "" + cartData.get(cartIndex).getId();
                        for (int j = 0; j < previousSelectedModifiers.size(); j++) {
                            hasModifiers = true;
                            int i;
                            for (i = 0; i < currentSelectedModifiers.size(); i++) {
                                // Example: previous {A×1, B×2} against current {B×2, A×1} gives
                                // updateCount 2, a match. {A×1} against {A×1, B×1} gives 0 because
                                // the list sizes differ.
                                if (previousSelectedModifiers.size() == currentSelectedModifiers.size())
                                    if (previousSelectedModifiers.get(j).getModifiersId().equals(currentSelectedModifiers.get(i).getModifiersId()) && previousSelectedModifiers.get(j).getModifierCount() == currentSelectedModifiers.get(i).getModifierCount() && shoppingCartModel.getItemSpecialInstruction().equalsIgnoreCase(previousModel.getItemSpecialInstruction())) {
                                        updateCount++;
                                        break;
                                    }
                            }
                        }
                    }
                }

                // Nothing selected anywhere: scan again for a modifier-free row of this item. The
                // scan stops on the first row whose instruction equals the new one, ignoring case,
                // or on any such row if specialInstruction is null. A row with modifiers only sets
                // isModifierSizeis0 and row.
                if (!hasModifiers && modifierObject.size() <= 0) {
                    Boolean isModifierSizeis0 = false;
                    for (int i = 0; i < cartData.size(); i++) {
                        previousModel = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                        previousModel.setId(String.valueOf(cartData.get(i).getId()));
                        if (previousModel.getItemId().equals(shoppingCartModel.getItemId())) {
                            if (previousModel.getModifiersCollection().size() > 0) {
                                isModifierSizeis0 = true;
                                row = "" + cartData.get(i).getId();
                                if (hasModifiers)
                                    break;
                            } else if (previousModel.getModifiersCollection().size() == 0) {
                                isModifierSizeis0 = false;
                                row = "" + cartData.get(i).getId();
                                if (previousModel.getItemSpecialInstruction().equalsIgnoreCase(specialInstruction) || specialInstruction == null) {
                                    break;
                                }
                            }
                        }
                    }
                    // The instruction lookup runs only when the first part is false, and it can
                    // reassign rowId. With comingFrom null, getRow compares against the original
                    // instruction. If no row matches, or the last row scanned had modifiers, the
                    // edited row is simply rewritten.
                    if ((modifierObject.size() == 0 && isModifierSizeis0) || !isThisInstructionIsExistWithoutModifiers()) {
                        DB.helper.updateQuantityWithRowId(rowId, DB.gson.toJson(shoppingCartModel));
                    } else {
                        // Another row holds the same choices: its quantity is added, e.g. 2 + 3 =
                        // 5. The combined entry is saved as a new record and both old rows are
                        // deleted, leaving one row for these choices.
                        if (Integer.parseInt(row) != Integer.parseInt(rowId)) {
                            int qty = Integer.parseInt(previousModel.getitemQuantity()) + Integer.parseInt(shoppingCartModel.getitemQuantity());
                            shoppingCartModel.setitemQuantity(qty + "");
                            shoppingCartModel.setItemSpecialInstruction(textFieldSpecialInstructions.getText().toString());
                            DB.helper.updateQuantityWithRowId(row, DB.gson.toJson(shoppingCartModel));
                            cartDBObject.setShoppingCartModel(DB.gson.toJson(shoppingCartModel));
                            cartDBObject.save();
                            DB.helper.deleteFromShoppingCart(row);
                            DB.helper.deleteFromShoppingCart(rowId);
                        } else {
                            DB.helper.updateQuantityWithRowId(row, DB.gson.toJson(shoppingCartModel));
                        }

                    }

                }
                else if (updateCount == modifierObject.size()) {
                    // Reached on a modifier match, or when a row had modifiers while nothing is
                    // checked now (0 == 0). If the matching row is not the edited one, the rows
                    // are merged as above; otherwise the edited row is rewritten in place.
                    if (Integer.parseInt(row) != Integer.parseInt(rowId)) {
                        int qty = Integer.parseInt(previousModel.getitemQuantity()) + Integer.parseInt(shoppingCartModel.getitemQuantity());
                        shoppingCartModel.setitemQuantity(qty + "");
                        shoppingCartModel.setItemSpecialInstruction(textFieldSpecialInstructions.getText().toString());
                        DB.helper.updateQuantityWithRowId(row, DB.gson.toJson(shoppingCartModel));
                        cartDBObject.setShoppingCartModel(DB.gson.toJson(shoppingCartModel));
                        cartDBObject.save();
                        DB.helper.deleteFromShoppingCart(row);
                        DB.helper.deleteFromShoppingCart(rowId);
                    } else {
                        DB.helper.updateQuantityWithRowId(rowId, DB.gson.toJson(shoppingCartModel));
                    }
                } else {
                    // No row has the same modifiers and instruction, so the edited row takes the
                    // new choices.
                    DB.helper.updateQuantityWithRowId(rowId, DB.gson.toJson(shoppingCartModel));
                }


                }
            else {
                // Fresh add: an empty cart list always gets a new record.
                if (cartData.isEmpty()) {
                    cartDBObject.setShoppingCartModel(DB.gson.toJson(shoppingCartModel));
                    cartDBObject.save();
                } else {
                    ShoppingCartModel shoppingCart = null;
                    int updateCount = 0;
                    String row = null;
                    Boolean hasModifiers = false;
                    // Same matching as the edit path, but over every row in cartData with no
                    // item-id comparison. row and shoppingCart are reset on each pass, so after
                    // the top-of-loop break they hold the matching row.
                    for (int i = 0; i < cartData.size(); i++) {
                        if (updateCount == modifierObject.size()) {
                            break;
                        }
                        updateCount = 0;
                        row = cartData.get(i).getId() + "";
                        shoppingCart = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                        shoppingCart.setId(String.valueOf(cartData.get(i).getId()));
                        ArrayList<SelectedModifiersModel> previousSelectedModifiers = shoppingCart.getModifiersCollection();
                        for (int j = 0; j < previousSelectedModifiers.size(); j++) {
                            hasModifiers = true;
                            for (int k = 0; k < modifierObject.size(); k++) {
                                if (previousSelectedModifiers.size() == modifierObject.size())
                                    if (previousSelectedModifiers.get(j).getModifiersId().equals(modifierObject.get(k).getModifiersId()) && previousSelectedModifiers.get(j).getModifierCount() == modifierObject.get(k).getModifierCount() && shoppingCartModel.getItemSpecialInstruction().equalsIgnoreCase(shoppingCart.getItemSpecialInstruction())) {
                                        updateCount++;
                                        break;
                                    }
                            }
                        }

                    }
                    // Nothing selected: look for a modifier-free row whose instruction equals the
                    // typed text. getRow also uses that text here, because comingFrom is set on
                    // this path.
                    if (!hasModifiers && modifierObject.size() <= 0) {
                        if (comingFrom != null) {
                            specialInstruction = textFieldSpecialInstructions.getText().toString();
                        }
                        Boolean isModifierSizeis0 = false;
                        for (int i = 0; i < cartData.size(); i++) {
                            shoppingCart = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                            if (shoppingCart.getItemId().equals(shoppingCartModel.getItemId())) {
                                if (shoppingCart.getModifiersCollection().size() > 0) {
                                    isModifierSizeis0 = true;
                                    row = cartData.get(i).getId() + "";
                                    shoppingCart = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                                    shoppingCart.setId(String.valueOf(cartData.get(i).getId()));
                                } else if (shoppingCart.getModifiersCollection().size() == 0) {
                                    isModifierSizeis0 = false;
                                    row = cartData.get(i).getId() + "";
                                    shoppingCart = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                                    shoppingCart.setId(String.valueOf(cartData.get(i).getId()));
                                    if (shoppingCart.getItemSpecialInstruction().equalsIgnoreCase(specialInstruction) || specialInstruction == null) {
                                        break;
                                    }
                                }
                            }
                        }
                        // A new record is saved if the last row scanned had modifiers or no row
                        // carries this instruction. Otherwise the quantities are added onto that
                        // row, e.g. 2 already in the cart plus 3 here stores 5.
                        if ((modifierObject.size() == 0 && isModifierSizeis0) || !isThisInstructionIsExistWithoutModifiers()) {
                            cartDBObject.setShoppingCartModel(DB.gson.toJson(shoppingCartModel));
                            cartDBObject.save();
                        } else {
                            int qty = Integer.parseInt(shoppingCart.getitemQuantity());
                            int currentQty = Integer.parseInt(textFieldTotalQuantity.getText().toString());
                            int finalQty = qty + currentQty;
                            shoppingCart.setitemQuantity(finalQty + "");
                            shoppingCart.setItemSpecialInstruction(textFieldSpecialInstructions.getText().toString());
                            DB.helper.updateQuantityWithRowId("" + row + "", DB.gson.toJson(shoppingCart));
                        }

                    } else if (updateCount == modifierObject.size()) {
                        // A row with the same modifiers, counts and instruction takes the added
                        // quantity instead of a second record being saved.
                        int qty = Integer.parseInt(shoppingCart.getitemQuantity());
                        int currentQty = Integer.parseInt(textFieldTotalQuantity.getText().toString());
                        int finalQty = qty + currentQty;
                        shoppingCart.setitemQuantity(finalQty + "");
                        shoppingCart.setItemSpecialInstruction(textFieldSpecialInstructions.getText().toString());
                        DB.helper.updateQuantityWithRowId(row, DB.gson.toJson(shoppingCart));
                    } else {
                        // The modifiers differ from every row, so the choice is stored as a
                        // separate record.
                        cartDBObject.setShoppingCartModel(DB.gson.toJson(shoppingCartModel));
                        cartDBObject.save();

                    }
                }

            }
        onBackPressed();
    }

    //Populate inital Quantity
    public void setTotalQty(){

        // Restores the edited row's quantity using the same lookups as the instruction restore in
        // onCreate, so both fields come from the same row. A fresh add starts at 1.
        if(comingFrom==null){
            if(modifiersIds.isEmpty() || modifiersIds.contains("noModifiers")){

                Boolean isNonModifiersItemExistWithInstruction=isThisInstructionIsExistWithoutModifiers();
                if(isNonModifiersItemExistWithInstruction){
                    textFieldTotalQuantity.setText(previousShoppingCartModel2.getitemQuantity());
                }
                else
                {
                    getCurrentItemRowWithoutModifier();
                    textFieldTotalQuantity.setText(previousShoppingCartModel2.getitemQuantity());
                }
            }
            else
            {
                Boolean isExistWithModifiers=isThisInstructionIsExistWithModifiers();
                if(isExistWithModifiers){
                    textFieldTotalQuantity.setText(previousShoppingCartModel2.getitemQuantity());
                }
                else
                {
                    textFieldTotalQuantity.setText(previousShoppingCartModel.getitemQuantity());
                }
            }
        }
        else
            textFieldTotalQuantity.setText("1");
    }

    //Get Row id of cart ta specific items
    public void manageRowId(){
        // Walks the rows in order, decoding each into previousShoppingCartModel and rowId, and
        // stops when the id equals cartId. With no match both end on the last row; with an empty
        // list they keep their earlier values. Does nothing on a fresh add.
        if(comingFrom==null){
            for (int i = 0; i < cartData.size(); i++) {
                previousShoppingCartModel = DB.gson.fromJson(cartData.get(i).getShoppingCartModel(), ShoppingCartModel.class);
                previousShoppingCartModel.setId(String.valueOf(cartData.get(i).getId()));
                rowId = "" + cartData.get(i).getId();
                if (rowId.equals(cartId)) {
                    break;
                }
            }
        }
    }

    //Set total price of item including modifiers
    public void setTotalPrice() {
        // Total = (unit price + globalModifiersPrice) × quantity. For example, price "1250",
        // modifiers worth 1.5 and quantity 2 give (12.5 + 1.5) × 2 = 28.0.
        Double price = Double.parseDouble(itemData.getPrice()) / 100;
        Double temp = price * Integer.parseInt(textFieldTotalQuantity.getText().toString()) + globalModifiersPrice * Integer.parseInt(textFieldTotalQuantity.getText().toString()) ;
        labelTotalPrice.setText(Utils.formatDecimal(temp));
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * ModifierGroup Class will provide Views
     */
    public class ModifiersGroup{

        /**
         * Header views for one modifier group: its name, the pick hint and the coloured background
         * row.
         */
        @BindView(R.id.labelModifiersGroupName) TextView labelModifiersGroupName;
        @BindView(R.id.labelModifiersSelection) TextView labelModifiersSelection;
        @BindView(R.id.modifiers) RelativeLayout modifiers;

        /**
         * The header background is the secondary theme colour passed through
         * Utils.changeColorOpacityTo50Percentage.
         */
        ModifiersGroup(View view){
            // bind view
            ButterKnife.bind(this, view);
            //Change views according to theme
            modifiers.setBackgroundColor(Utils.changeColorOpacityTo50Percentage(ThemeModel.getInstance().getSecondaryColor().getHexColor()));
        }


    }

    /**
     * Holder for one modifier row. It reads and writes the activity's modifierObject,
     * globalModifiersPrice, per-group selected counts and total label, so that each check or count
     * change keeps them in step.
     */
    public class Modifiers {

        @BindView(R.id.modifierButtonDecrease) Button modifierButtonDecrease;
        @BindView(R.id.checkBoxModifiersName) CheckBox checkBoxModifiersName;
        @BindView(R.id.modifierButtonDecreaseRippleView) RippleView modifierButtonDecreaseRippleView;
        @BindView(R.id.textFieldModifierTotalQuantity) TextView textFieldModifierTotalQuantity;
        @BindView(R.id.modifierButtonIncrease) Button modifierButtonIncrease;
        @BindView(R.id.modifierButtonIncreaseRippleView) RippleView modifierButtonIncreaseRippleView;
        @BindView(R.id.labelModifiersPrice) TextView labelModifiersPrice;
        @BindView(R.id.modifierRow) RelativeLayout modifierRow;

        /**
         * Filled by setModifiersData and setModifiersGroupData right after construction; onChecked
         * relies on them, so both setters must run before the box can change.
         */
        String modifiersId;
        String modifiersName;
        String modifiersPrice;
        String groupName;
        String groupId;
        int min;
        /**
         * max is 0 when the group has no upper limit, and onChecked then never blocks a selection.
         */
        int max;

        Modifiers(View view){
            ButterKnife.bind(this,view);
            labelModifiersPrice.setTextColor(ThemeModel.getInstance().getBackgroundViewColor().getHexColor());
            checkBoxModifiersName.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            //Add different + - image for each theme
            Resources res = getResources();
            // Uses the same theme-named plus and minus drawables as the item quantity buttons.
            String themeName = sharedPreference.getCurrentTheme();
            int decreaseqtyResourceId = res.getIdentifier(themeName + "_theme_minus", "drawable", getPackageName());
            int increaseqtyResourceId = res.getIdentifier(themeName + "_theme_plus", "drawable", getPackageName());
            modifierButtonDecrease.setBackgroundResource(decreaseqtyResourceId);
            modifierButtonIncrease.setBackgroundResource(increaseqtyResourceId);
            //Set ripple effect
            modifierButtonDecreaseRippleView.setRippleDuration(100);
            modifierButtonDecreaseRippleView.setCentered(false);
            modifierButtonDecreaseRippleView.setRippleType(RippleView.RippleType.RECTANGLE);
            modifierButtonDecreaseRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    onclickModifierDecrease();
                }
            });
            modifierButtonIncreaseRippleView.setRippleDuration(100);
            modifierButtonIncreaseRippleView.setCentered(false);
            modifierButtonIncreaseRippleView.setRippleType(RippleView.RippleType.RECTANGLE);
            modifierButtonIncreaseRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    onclickModifierIncrease();
                }
            });

        }

        //Increase selected Modifier Quantity
        private void onclickModifierIncrease() {


            // Finds the selected entry by display name, not by id, and stores the new count in it;
            // the first entry with that name wins.
            for (int i = 0; i < modifierObject.size(); i++) {
                SelectedModifiersModel modelObject=modifierObject.get(i);
                if(TextUtils.equals(checkBoxModifiersName.getText().toString(),modelObject.getModifiers()))
                {
                    modelObject.setModifierCount(Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) + 1);
                    break;
                }
            }
            // Each step adds one unit price: a modifier at 1.50 going from count 2 to 3 adds 1.5
            // to globalModifiersPrice.
            textFieldModifierTotalQuantity.setText("" + (Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) + 1));
            // A label such as " +1,250.00" followed by a no-break space loses the '+' and the
            // no-break space, which are not word characters, and then the comma. That leaves "
            // 1250.00", which parseDouble reads as 1250.0.
            Double modifiersPrice = Double.parseDouble(labelModifiersPrice.getText().toString().replaceAll("[^,.\\w\\s]", "").replace(",", "").replaceAll("\u00A0",""));
            globalModifiersPrice = globalModifiersPrice + modifiersPrice;
            setTotalPrice();
        }

        //Decrease selected Modifier Quantity
        private void onclickModifierDecrease() {
            // The count never goes below 1 here; unchecking the box is how a modifier is removed.
            if (Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) > 1) {
                for (int i = 0; i < modifierObject.size(); i++) {
                    SelectedModifiersModel modelObject=modifierObject.get(i);
                    if(TextUtils.equals(checkBoxModifiersName.getText().toString(),modelObject.getModifiers()))
                    {
                        modelObject.setModifierCount(Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) - 1);
                        break;
                    }
                }
                textFieldModifierTotalQuantity.setText("" + (Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) - 1));
                Double modifiersPrice = Double.parseDouble(labelModifiersPrice.getText().toString().replaceAll("[^,.\\w\\s]", "").replace(",", "").replaceAll("\u00A0",""));
                globalModifiersPrice = globalModifiersPrice - modifiersPrice;
                setTotalPrice();
            }
        }

        public void setModifiersGroupData(int max, int min, String groupName, String groupId) {
            this.max = max;
            this.min = min;
            this.groupName = groupName;
            this.groupId = groupId;
        }

        public void setModifiersData(String modifiersId, String modifiersName, String modifiersPrice) {
            this.modifiersId = modifiersId;
            this.modifiersName = modifiersName;
            this.modifiersPrice = modifiersPrice;

        }

        /**
         * Tapping anywhere on the row toggles the box, which in turn fires onChecked.
         */
        @OnClick(R.id.modifierRow)
        void onRowclicked() {
            if (checkBoxModifiersName.isChecked()) {
                checkBoxModifiersName.setChecked(false);
            } else {
                checkBoxModifiersName.setChecked(true);
            }

        }

        // check box listener for modifierobject
        @OnCheckedChanged(R.id.checkBoxModifiersName)
        void onChecked() {
            // Works from the displayed total rather than recomputing it, so the label must already
            // hold the right figure when the box changes.
            Double totalPrice = Double.parseDouble(labelTotalPrice.getText().toString().replaceAll("[^,.\\w\\s]", "").replaceAll("\u00A0","").replace(",", ""));
            Double modifiersPrice = Double.parseDouble(labelModifiersPrice.getText().toString().replaceAll("[^,.\\w\\s]", "").replaceAll("\u00A0","").replace(",", ""));
            if (checkBoxModifiersName.isChecked()) {
                int counter = 0;
                // counter is how many choices of this group are already selected, matched by group
                // name.
                for (int i = 0; i < modifierObject.size(); i++) {
                    SelectedModifiersModel modelObject=modifierObject.get(i);
                    if(TextUtils.equals(groupName,modelObject.getModifiersGroup()))
                    {
                        counter++;
                    }
                }
                // Example: max 2 with two choices of the group already checked gives counter 2 ≥
                // 2, so the alert shows and the box is unchecked. With max 0 this never blocks.
                if ((counter >= max) && max != 0) {
                    new SweetAlertDialog(ItemDetailsActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText(getString(R.string.alert))
                            .setContentText(getString(R.string.max_selection_of)+ " " + groupName + getString(R.string.is) + max + ".")
                            .setCustomImage(R.drawable.minmaxtoppings)
                            .setConfirmText(getResources().getString(R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                    // unchecking from inside this listener does not call it again: the choice is counted below only
                    checkBoxModifiersName.setChecked(false);
                }
                else {
                    modifierButtonDecreaseRippleView.setVisibility(View.VISIBLE);
                    modifierButtonIncreaseRippleView.setVisibility(View.VISIBLE);
                    textFieldModifierTotalQuantity.setVisibility(View.VISIBLE);
                    // Every group that lists this modifier id gets its selected count raised by
                    // one; addTOCart_onClick checks the minimums against these counts.
                    for(int i=0;i<itemData.getModifierGroups().getElements().size();i++){
                        ModifiersGroupsModel modifiersGroupsModel = itemData.getModifierGroups().getElements().get(i);
                        if (modifiersGroupsModel.getModifiersResponse() == null) continue;
                        for(int j=0; j<modifiersGroupsModel.getModifiersResponse().getElements().size();j++){
                            ModifiersModel modifiersModel = modifiersGroupsModel.getModifiersResponse().getElements().get(j);
                            if (TextUtils.equals(modifiersModel.getId(), modifiersId)) {
                                modifiersGroupsModel.setSelected(modifiersGroupsModel.getSelected() + 1);
                            }
                        }
                    }

                    if (flag) {
                        SelectedModifiersModel selectedModifiersModel = new SelectedModifiersModel();
                        selectedModifiersModel.setModifiersGroup(groupName);
                        selectedModifiersModel.setModifiers(checkBoxModifiersName.getText().toString());
                        selectedModifiersModel.setModifiersId(modifiersId);
                        selectedModifiersModel.setModifiersGroupId(groupId);
                        selectedModifiersModel.setModifiersPrice(this.modifiersPrice);
                        modifierObject.add(selectedModifiersModel);
                        System.out.println("modifier is "+checkBoxModifiersName.getText().toString());
                        System.out.println("groupName is "+groupName);
                        System.out.println("counter is "+counter);
                    }
                    else
                        flag = true;
                    // The running modifier price grows by price × modifier count, and the label
                    // grows by that amount × item quantity, e.g. 1.5 × 2 × 3 = 9.0 added.
                    globalModifiersPrice = globalModifiersPrice + modifiersPrice * Integer.parseInt(textFieldModifierTotalQuantity.getText().toString());
                    Double PriceWithModifiers = totalPrice + modifiersPrice * Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) * Integer.parseInt(textFieldTotalQuantity.getText().toString()) ;
                    labelTotalPrice.setText(Utils.formatDecimal(PriceWithModifiers));
                }
            }
            else {
                modifierButtonDecreaseRippleView.setVisibility(View.GONE);
                modifierButtonIncreaseRippleView.setVisibility(View.GONE);
                textFieldModifierTotalQuantity.setVisibility(View.GONE);
                    // Removes every selected entry whose display name equals this box's text.
                    final ListIterator<SelectedModifiersModel> iter = modifierObject.listIterator();
                    while (iter.hasNext()) {
                        if (TextUtils.equals(checkBoxModifiersName.getText().toString(),iter.next().getModifiers())) {
                            iter.remove();
                        }
                    }
                // Mirrors the increment made on check, so each group's count stays equal to its
                // checked boxes.
                for(int i=0;i<itemData.getModifierGroups().getElements().size();i++){
                    ModifiersGroupsModel modifiersGroupsModel = itemData.getModifierGroups().getElements().get(i);
                    if (modifiersGroupsModel.getModifiersResponse() == null) continue;
                    for(int j=0; j<modifiersGroupsModel.getModifiersResponse().getElements().size();j++){
                        ModifiersModel modifiersModel = modifiersGroupsModel.getModifiersResponse().getElements().get(j);
                        if (TextUtils.equals(modifiersModel.getId(), modifiersId)) {
                            modifiersGroupsModel.setSelected(modifiersGroupsModel.getSelected() - 1);
                        }
                    }
                }

                    // Subtracts what checking added, using the count shown now (e.g. 1.5 × 2 × 3 =
                    // 9.0 comes off the total), then resets the count to 1 for the next check.
                    globalModifiersPrice = globalModifiersPrice - Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) * modifiersPrice;
                    Double formatedPrice =  totalPrice - modifiersPrice * Integer.parseInt(textFieldModifierTotalQuantity.getText().toString()) * Integer.parseInt(textFieldTotalQuantity.getText().toString()) ;
                    textFieldModifierTotalQuantity.setText("1");
                    labelTotalPrice.setText(Utils.formatDecimal(formatedPrice));

            }
        }

    }
}
