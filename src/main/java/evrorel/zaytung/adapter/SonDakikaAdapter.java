package evrorel.zaytung.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import evrorel.zaytung.R;

/**
 * This class defines what the elements of Son Dakika list looks like
 *
 */
public class SonDakikaAdapter extends ArrayAdapter<Pair<String, String>> {

    private List<Pair<String, String>> data = null;
    private Activity context = null;
    private SonDakikaItem item = null;
    private LayoutInflater layoutInflater = null;

    // Constructor gets an Activity object and a list of data to be shown on list
    public SonDakikaAdapter(Activity context, List<Pair<String, String>> data) {
        // data is the list passed to the superclass, so positions here match getItem.
        super(context, R.layout.son_dakika_adapter2, data);
        this.context = context;
        this.data = data;
    }

    /**
     * Each row shows only the title in first. The id or page number in second is never displayed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view_satir = convertView;

        // inflate view if it is null
        if (view_satir == null) {

            // The holder is kept as the row's tag, so a recycled row does not look up its TextView
            // again.
            item = new SonDakikaItem();
            layoutInflater = context.getLayoutInflater();
            view_satir = layoutInflater.inflate(R.layout.son_dakika_adapter2, null, true);
            item.news = (TextView) view_satir.findViewById(R.id.text1);
            view_satir.setTag(item);

        } else
            item = (SonDakikaItem) view_satir.getTag();

        // update the view
        item.news.setText(data.get(position).first);
        return view_satir;
    }

    private class SonDakikaItem {
        public TextView news;
    }
}
