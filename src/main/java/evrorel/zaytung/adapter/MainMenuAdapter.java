/*
 * Turns each string in the list into one row inflated from main_menu_adapter, setting its text1
 * view to that string. getView reuses recycled rows through a holder stored in the view's tag, so
 * findViewById runs only when a new row is inflated.
 */
package evrorel.zaytung.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import evrorel.zaytung.R;

/**
 * This class defines what the elements of the Main Menu list looks like
 *
 */
public class MainMenuAdapter extends ArrayAdapter<String> {

    private List<String> itemList = null;
    private Activity context = null;
    private ColumnContainer column = null;
    private LayoutInflater layoutInflater = null;

    public MainMenuAdapter(Activity context, List<String> objects) {
        super(context, R.layout.main_menu_adapter, objects);
        this.context = context;
        // Keeps the same list given to the superclass, so getView's positions match the adapter's
        // count.
        itemList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view_satir = convertView;

        if (view_satir == null) {

            column = new ColumnContainer();
            layoutInflater = context.getLayoutInflater();
            view_satir = layoutInflater.inflate(R.layout.main_menu_adapter, null, true);
            column.textView = (TextView) view_satir.findViewById(R.id.text1);
            // Storing the holder as the tag lets the else branch reuse the TextView lookup for a
            // recycled row.
            view_satir.setTag(column);

        } else
            column = (ColumnContainer) view_satir.getTag();

        // Runs for both new and recycled rows, so a reused view never keeps an older row's text.
        column.textView.setText(itemList.get(position));

        return view_satir;
    }

    private class ColumnContainer {

        public TextView textView;
    }
}
