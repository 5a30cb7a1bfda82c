/*
 * Feeds a grid or list of other apps, each row showing a title and a logo loaded by Glide, and
 * opens that entry's URL with an ACTION_VIEW intent when the row is tapped. The three constructors
 * differ only in the activity type they accept, and each keeps it as the Context used for
 * inflating, image loading and starting the intent. Rows are reused through a ViewHolder kept in
 * the view's tag.
 */
package pelbelix.elctromusicdrums;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SkipAdapter extends BaseAdapter {
    Context context;
    private ArrayList<SkipModel> list;


    public SkipAdapter(StartActivity context, ArrayList<SkipModel> list) {
        this.context = context;
        this.list = list;
    }

    public SkipAdapter(MainActivity context, ArrayList<SkipModel> list) {
        this.context = context;
        this.list = list;
    }

    public SkipAdapter(ExitActivtiy context, ArrayList<SkipModel> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches an item only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means no recycled row is offered, so one is inflated and its child views are
        // looked up once and cached in the tag; recycled rows skip the lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.skiplayout, null);
            holder = new ViewHolder();
            holder.tvname = view.findViewById(R.id.tvname);
            holder.tvname.setSelected(true);
            holder.ivimg = view.findViewById(R.id.ivimg);
            holder.llmain = view.findViewById(R.id.llmain);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvname.setText(list.get(position).getTitle());
        Glide.with(context).load(list.get(position).getLogo_img()).into(holder.ivimg);

        // The listener is set again on every bind, so a recycled row opens the URL of the position
        // it now shows.
        holder.llmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(list.get(position).getUrl());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // When no installed app handles the URI, the exception is caught and the tap has
                // no effect.
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView tvname;
        ImageView ivimg;
        LinearLayout llmain;
    }
}
