/*
 * Keeps the menu as one flat list in which each CATEGORY row is directly followed by its CHILD
 * rows. Expansion state exists only in that list and in each category's invisibleChildren. A
 * category tap moves its children out of data or back into it, notifies RecyclerView of exactly
 * that range, then reports the position. An item tap reports its position with isChild true.
 * Prices are read as hundredths and shown divided by 100.
 */
package com.obvedex.clavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvedex.clavo.R;
import com.obvedex.clavo.model.CategoryModel;
import com.obvedex.clavo.model.ItemModel;
import com.obvedex.clavo.model.ThemeModel;
import com.obvedex.clavo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of CategoryFragment: category rows that expand to show their item rows. A collapsed
 * category keeps its items in invisibleChildren; expanding moves them into the visible list right
 * after the category, and collapsing moves them back. A tap reports the row's position to the
 * listener, and an item row's view carries the item id as its tag.
 */
public class ExpandableMenuAdapter extends RecyclerView.Adapter<ExpandableMenuAdapter.MenuView> {

    /**
     * Returned by getItemViewType. Any type other than CATEGORY gets the item layout and the child
     * binding.
     */
    public static final int CATEGORY = 0;
    public static final int CHILD = 1;

    private List<CategoryItem> data;
    private Context context;
    OnItemClickListener mItemClickListener;

    public ExpandableMenuAdapter(List<CategoryItem> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * The given list is held, not copied, and expand and collapse later change it in place.
     */
    public void setData(List<CategoryItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public MenuView onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == CATEGORY ? R.layout.row_menu_category : R.layout.row_menu_item;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new MenuView(view, viewType);
    }

    @Override
    public void onBindViewHolder(final MenuView holder, int position) {
        final CategoryItem item = data.get(position);
        if (item.type == CATEGORY) {
            holder.labelName.setText(item.categoryModel.getName());
            // A category whose items are hidden is collapsed.
            holder.labelIndicator.setText(item.invisibleChildren.isEmpty() ? "\u2212" : "+");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time because categories above may have
                    // expanded or collapsed since this row was bound.
                    int pos = data.indexOf(item);
                    // This branch collapses the category.
                    if (item.invisibleChildren.isEmpty()) {
                        int count = 0;
                        // Removes the consecutive CHILD rows after the category, stopping at the
                        // next category or the end of the list. For example, a category at 2 with
                        // items at 3 to 5 ends with count 3, and the notified range is 3 to 5.
                        while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                            item.invisibleChildren.add(data.remove(pos + 1));
                            count++;
                        }
                        notifyItemRangeRemoved(pos + 1, count);
                        holder.labelIndicator.setText("+");
                    } else {
                        int index = pos + 1;
                        // Children return in their saved order, starting right after the category.
                        // With pos 2 and three children they fill 3, 4 and 5, index ends at 6, and
                        // the insert count is 6 - 2 - 1 = 3.
                        for (CategoryItem child : item.invisibleChildren) {
                            data.add(index, child);
                            index++;
                        }
                        notifyItemRangeInserted(pos + 1, index - pos - 1);
                        // Cleared only after reinsertion, which makes the category count as
                        // expanded again.
                        item.invisibleChildren.clear();
                        holder.labelIndicator.setText("\u2212");
                    }
                    if (mItemClickListener != null) {
                        // pos is the category's position, which the toggle does not change, and
                        // isChild is false.
                        mItemClickListener.onItemClick(v, pos, false);
                    }
                }
            });
        } else {
            holder.labelName.setText(item.itemModel.getName());
            // The price string is parsed as hundredths, so "1250" shows as formatDecimal(12.5). A
            // non-numeric price throws NumberFormatException.
            holder.labelPrice.setText(Utils.formatDecimal(Double.parseDouble(item.itemModel.getPrice()) / 100));
            // The tag lets the click listener read the item id from the clicked view.
            holder.itemView.setTag(item.itemModel.getId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, data.indexOf(item), true);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds only the views of its own type, so labelIndicator is null in item rows and labelPrice
     * is null in category rows.
     */
    public class MenuView extends RecyclerView.ViewHolder {
        TextView labelName;
        TextView labelIndicator;
        TextView labelPrice;

        public MenuView(View itemView, int viewType) {
            super(itemView);
            labelName = (TextView) itemView.findViewById(R.id.labelMenuName);
            if (viewType == CATEGORY) {
                labelName.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
                labelIndicator = (TextView) itemView.findViewById(R.id.labelMenuIndicator);
                labelIndicator.setTextColor(ThemeModel.getInstance().getBaseColor().getHexColor());
            } else {
                labelName.setTextColor(ThemeModel.getInstance().getSecondaryDarkColor().getHexColor());
                labelPrice = (TextView) itemView.findViewById(R.id.labelMenuPrice);
                labelPrice.setTextColor(ThemeModel.getInstance().getSecondaryColor().getHexColor());
            }
        }
    }

    /**
     * One row of the menu: type CATEGORY with its categoryModel, or CHILD with its itemModel.
     */
    public static class CategoryItem {
        public int type;
        public CategoryModel categoryModel;
        public ItemModel itemModel;
        /**
         * Used only by CATEGORY rows, to hold the item rows while the category is collapsed. It
         * starts empty, so a new category counts as expanded and its children must follow it in
         * data.
         */
        public List<CategoryItem> invisibleChildren;

        public CategoryItem(int type, CategoryModel categoryModel, ItemModel itemModel) {
            this.type = type;
            this.categoryModel = categoryModel;
            this.itemModel = itemModel;
            this.invisibleChildren = new ArrayList<>();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, boolean isChild);
    }

    /**
     * Optional. Without a listener, taps still expand and collapse categories.
     */
    public void SetOnItemClickListener(final ExpandableMenuAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
