/*
 * Shows a list of OddsModel entries, one custom_odds_layout row each. It fills text views with the
 * teams, the game and, for each company, its name, an under/over label joined to its number with "
 * - ", and a percentage. Rows whose model reports isThreeRows fill a third set of views, and other
 * rows blank those views. Because holders are recycled, both branches write every text view, so no
 * row keeps text from the row it showed before.
 */
package pelbeza.com.pelbeza.recycler_view_adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pelbeza.com.pelbeza.R;

public class OddsAdapter extends RecyclerView.Adapter<OddsAdapter.OddsHolder> {

    private Context context;
    private ArrayList<OddsModel> oddsModels;

    public OddsAdapter(Context context, ArrayList<OddsModel> oddsModels) {
        this.context = context;
        this.oddsModels = oddsModels;
    }

    @Override
    public OddsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OddsHolder(LayoutInflater.from(context).inflate(R.layout.custom_odds_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(OddsHolder holder, int position) {
        // Either branch sets all eleven text views. The two-company branch must clear the third
        // set itself, or a holder recycled from a three-company row would still show that row's
        // third company.
        if (!oddsModels.get(position).isThreeRows()) {
            // odds from two companies only
            holder.teams.setText(oddsModels.get(position).getTeams());
            holder.game.setText(oddsModels.get(position).getGame());
            holder.bet365.setText(oddsModels.get(position).getCompanyOne());
            holder.sportPesa.setText(oddsModels.get(position).getCompanyTwo());
            // The over view holds the first company's pair and the under view the second's, each
            // as label, space, hyphen, space, number; for example, label Over and number 2.5 give
            // "Over - 2.5". A null part appears as the text null.
            holder.over.setText(oddsModels.get(position).getUnderOverOne() + " - " + oddsModels.get(position).getUnderOverNumOne());
            holder.under.setText(oddsModels.get(position).getUnderOverTwo() + " - " + oddsModels.get(position).getUnderOverNumTwo());
            holder.perce365.setText(oddsModels.get(position).getPercOne());
            holder.percePesa.setText(oddsModels.get(position).getPercTwo());

            // clear the third company's views
            holder.companyThree.setText("");
            holder.underOverThree.setText("");
            holder.percentageThree.setText("");
        } else {
            // odds from three companies
            holder.teams.setText(oddsModels.get(position).getTeams());
            holder.game.setText(oddsModels.get(position).getGame());
            holder.bet365.setText(oddsModels.get(position).getCompanyOne());
            holder.sportPesa.setText(oddsModels.get(position).getCompanyTwo());
            holder.over.setText(oddsModels.get(position).getUnderOverOne() + " - " + oddsModels.get(position).getUnderOverNumOne());
            holder.under.setText(oddsModels.get(position).getUnderOverTwo() + " - " + oddsModels.get(position).getUnderOverNumTwo());
            holder.perce365.setText(oddsModels.get(position).getPercOne());
            holder.percePesa.setText(oddsModels.get(position).getPercTwo());

            // set the data for the third odds
            holder.companyThree.setText(oddsModels.get(position).getCompanyThree());
            // The third pair uses the same " - " format as the first two.
            holder.underOverThree.setText(oddsModels.get(position).getUnderOverThree() + " - " + oddsModels.get(position).getUnderOverNumberThree());
            holder.percentageThree.setText(oddsModels.get(position).getPercentageThree());
        }
    }

    @Override
    public int getItemCount() {
        // One row is shown per model, so an empty list shows no rows.
        return oddsModels.size();
    }

    /**
     * Every view is looked up once per inflated row, and the third-company views are found with
     * the rest, so both bind branches can write them.
     */
    public class OddsHolder extends RecyclerView.ViewHolder {

        private TextView teams;
        private TextView game;
        private TextView bet365;
        private TextView sportPesa;
        private TextView under;
        private TextView over;
        private TextView perce365;
        private TextView percePesa;

        private TextView companyThree;
        private TextView underOverThree;
        private TextView percentageThree;

        public OddsHolder(View itemView) {
            super(itemView);

            teams = itemView.findViewById(R.id.teams);
            bet365 = itemView.findViewById(R.id.text_bet_365);
            sportPesa = itemView.findViewById(R.id.text_sport_pesa);
            under = itemView.findViewById(R.id.text_under);
            over = itemView.findViewById(R.id.text_over);
            perce365 = itemView.findViewById(R.id.text_perc_365);
            percePesa = itemView.findViewById(R.id.text_perc_pesa);
            game = itemView.findViewById(R.id.text_game);

            // company three
            companyThree = itemView.findViewById(R.id.text_company_three);
            underOverThree = itemView.findViewById(R.id.text_under_three);
            percentageThree = itemView.findViewById(R.id.text_perc_three);
        }
    }
}
