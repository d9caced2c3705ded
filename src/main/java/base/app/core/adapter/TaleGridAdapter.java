/*
 * Adapts a list of MonthItem to grid cells, inflating grid_cell only when the grid offers no view
 * to reuse and then filling its text and image for the position; the position doubles as the item
 * id. Which fields are read depends on cellType alone.
 */
package base.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.core.model.MonthItem;
import net.elvotro.falgir.R;

import java.util.ArrayList;

/**
 * Grid cells for MonthItem lists. cellType 1 is a dream-book row showing the title; cellType 2 is
 * a month showing its icon (the drawable named by the part before the first dot) and its name.
 */
public class TaleGridAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<MonthItem> items;
    public int cellType;

    public TaleGridAdapter(Context context, ArrayList<MonthItem> items, int cellType) {
        this.context = context;
        this.items = items;
        this.cellType = cellType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
        }
        MonthItem item = items.get(i);
        TextView textView = view.findViewById(R.id.cellTextView);
        ImageView imageView = view.findViewById(R.id.cellImageView);
        // Type 1 reads only title; any other value reads name and icon, which must then be set.
        if (cellType == 1) {
            imageView.setVisibility(View.GONE);
            textView.setText(item.title);
        } else {
            textView.setText(item.name);
            // The icon must contain a dot: for "month1.png" the drawable looked up by name in this
            // app's package is "month1".
            String iconName = item.icon.substring(0, item.icon.indexOf("."));
            imageView.setImageResource(context.getResources().getIdentifier(iconName, "drawable",
                    context.getPackageName()));
        }
        return view;
    }
}
