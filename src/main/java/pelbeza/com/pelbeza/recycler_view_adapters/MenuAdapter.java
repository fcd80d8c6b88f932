/*
 * Displays a navigation drawer menu as a list, inflating custom_menu_layout for each string in
 * menuTexts and showing that string in the row. A click anywhere on a row's holder first closes
 * the drawer, then picks an action from the row's position: position 0 opens AboutUs, 1 offers a
 * plain-text share through a chooser, and 2 opens Subscriptions. So what each row does depends on
 * the order of menuTexts, not on its text.
 */
package pelbeza.com.pelbeza.recycler_view_adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pelbeza.com.pelbeza.AboutUs;
import pelbeza.com.pelbeza.R;
import pelbeza.com.pelbeza.Subscriptions;

/**
 * Adapter that shows the the menu items.
 *
 * */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    private ArrayList<String> menuTexts;
    private DrawerLayout drawerLayout;
    private LinearLayout linearNavigation;

    /**
     * The drawer layout and navigation view are kept so that a row click can close the drawer, by
     * passing linearNavigation to closeDrawer.
     */
    public MenuAdapter(Context context, ArrayList<String> menuTexts, DrawerLayout drawerLayout, LinearLayout linearNavigation) {
        this.menuTexts = menuTexts;
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.linearNavigation = linearNavigation;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_menu_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {
        holder.menuText.setText(menuTexts.get(position));

        // A new listener is set on every bind, replacing the one a recycled holder carried from
        // its previous row.
        holder.relativeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close the navigation drawer
                drawerLayout.closeDrawer(linearNavigation);

                Intent intent;

                // on click of the view go to different activity
                switch (holder.getAdapterPosition()) {
                    case 0:
                        // open about us class
                        context.startActivity(new Intent(context, AboutUs.class));

                        break;
                    case 1:
                        // Show a share intent to share a message about the app

                        intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "Get free odds after subscribing to Potent betting tips, get it on playsotre...");
                        intent.setType("text/plain");

                        // start the intent
                        Intent share = Intent.createChooser(intent, "Share Potent Betting Tips");
                        context.startActivity(share);

                        break;
                    case 2:
                        // open subscriptions class
                        context.startActivity(new Intent(context, Subscriptions.class));

                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuTexts.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        private TextView menuText;
        private RelativeLayout relativeHolder;

        public MenuViewHolder(View itemView) {
            super(itemView);

            menuText = itemView.findViewById(R.id.text_menu);
            relativeHolder = itemView.findViewById(R.id.menu_holder);
        }
    }
}
