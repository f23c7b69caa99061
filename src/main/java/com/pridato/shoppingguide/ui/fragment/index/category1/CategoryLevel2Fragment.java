/*
 * Shows the rows of one level-2 category page in a three-column grid. onCreateView inflates a
 * RecyclerView and takes the row list from the CategoryLevel2Base passed to newInstance. It gives
 * the span lookup and an inline adapter that same list, so both agree on each row's item_type.
 * That type picks the span width, the item layout and whether the row is clickable.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.pridato.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;
import com.pridato.shoppingguide.util.intent.IntentUtil;
import com.pridato.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * One level-2 page: name row (type 4), banner row (type 2), then the sub classes (type 1) three
 * to a row. A banner or sub class click jumps by its jump_type / jump_value.
 */
public class CategoryLevel2Fragment extends Fragment {

    private CategoryLevel2Base categoryLevel2Base;

    /**
     * Stores the base directly on the new fragment. onCreateView reads it, so it must be set
     * before the view is created.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base categoryLevel2Base) {
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.categoryLevel2Base = categoryLevel2Base;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        // Read once per view creation; the adapter and span lookup both index into this same list.
        final List<CategoryLevel2> rows = categoryLevel2Base.getCategoryLevel2();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A sub class takes one of three spans and every other row takes the full width.
                // Example: types [4, 2, 1, 1, 1, 1] give a name row, a banner row, a row of three
                // sub classes and a fourth row holding one sub class.
                return rows.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Because the view type is item_type, a holder made for one type is only rebound
                // to rows of that same type.
                return rows.get(position).getItem_type();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type 4 gets the name layout, type 2 the banner layout, and any other type the
                // sub-class layout.
                int layout = viewType == 4 ? R.layout.item_category_level2_name
                        : viewType == 2 ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
                // An empty anonymous ViewHolder is enough because onBindViewHolder looks views up
                // by id on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CategoryLevel2 row = rows.get(position);
                TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_category_level2);
                ImageView imagePic = (ImageView) holder.itemView.findViewById(R.id.image_category_level2);
                // A layout may lack the title view or the image view, so both lookups are
                // null-checked and one bind path serves all three layouts.
                if (tvTitle != null) {
                    tvTitle.setText(row.getTitle());
                }
                if (imagePic != null) {
                    PicLoader.load(getActivity(), row.getPic(), imagePic);
                }
                //名称行不跳转
                if (row.getItem_type() != 4) {
                    // A new listener is set on each bind and captures this position's row, so a
                    // recycled holder always jumps for the row it now shows.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.jump(getActivity(), row.getJump_type(), row.getJump_value());
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        return recyclerView;
    }
}
