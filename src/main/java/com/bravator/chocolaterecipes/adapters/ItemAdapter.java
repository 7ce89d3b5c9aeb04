/*
 * Turns a list of ItemModel rows into RecyclerView rows that show each title and a favourite icon.
 * Tapping a row's favourite area flips the model's flag, swaps the icon and writes the new state
 * through DataBaseHelper.updateFavourite. Tapping anywhere else on the row opens
 * ItemDetailActivity with the item's id and the selection mode given to the constructor. The
 * adapter keeps the caller's ArrayList itself rather than a copy, so favourite changes made here
 * show up in that list too.
 */
package com.bravator.chocolaterecipes.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravator.chocolaterecipes.ItemDetailActivity;
import com.bravator.chocolaterecipes.R;
import com.bravator.chocolaterecipes.helper.DataBaseHelper;
import com.bravator.chocolaterecipes.interfaces.Extras;
import com.bravator.chocolaterecipes.models.ItemModel;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private final ArrayList<ItemModel> items;

    private int mSelection = 0;
    private int lastPosition = -1;
    /**
     * Used both to build each holder's DataBaseHelper and to start the detail screen.
     */
    Context context;
    DisplayMetrics metrics = new DisplayMetrics();
    private final OnItemClickListener listener = null;
    // Provide a suitable constructor (depends on the kind of dataset)
    public ItemAdapter(Context context, ArrayList<ItemModel> items, int selection) {
        this.context = context;
        this.items = items;
        mSelection = selection;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself, while passing
        // parent still lets the layout's params resolve against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so bind must reset the icon and both click listeners on every call,
        // or a reused view would keep acting on the item it showed before.
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ItemModel item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;
        private LinearLayout ll_favourite;
        /**
         * Created once per holder, not once per bind, and reached through the adapter's context,
         * which is why ViewHolder is an inner class.
         */
        final DataBaseHelper db = new DataBaseHelper(context);

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tvTitle);
            image = itemView.findViewById(R.id.ivFavorite);
            ll_favourite = itemView.findViewById(R.id.llFavoriteClcik);
        }

        public void bind(final ItemModel item, final OnItemClickListener listener) {

            // Set on every bind because a recycled view still shows the icon of its previous item.
            if (item.isFavorite()) {
                image.setImageResource(R.drawable.ic_action_list_favorite);
            } else {
                image.setImageResource(R.drawable.ic_action_list_unfavourite);
            }

            ll_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time, not bind time, so repeated taps alternate: a
                    // favourite turns off and "0" is stored, and the next tap turns it back on and
                    // stores "1".
                    if (item.isFavorite()) {
                        image.setImageResource(R.drawable.ic_action_list_unfavourite);
                        item.setFavorite(false);
                        db.updateFavourite(item.getId(), false);
                    } else  {
                        image.setImageResource(R.drawable.ic_action_list_favorite);
                        item.setFavorite(true);
                        db.updateFavourite(item.getId(), true);
                    }
                }
            });

            name.setText(item.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // Lets startActivity work even when the stored context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Extras.DATA, item.getId());
                    // Lets the detail screen step through either all items or favourites only.
                    intent.putExtra(Extras.SELECTION, mSelection);
                    context.startActivity(intent);
                }
            });
        }
    }
}
