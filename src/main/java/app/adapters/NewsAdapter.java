/*
 * Binds a list of news items to cards in a RecyclerView. Each card shows a title, a description
 * and a time, with the title, description and link picked by the language reported for the card's
 * name view, plus an operator logo chosen from the item's company string. Tapping a card opens a
 * dialog with the same title and description, and its positive button opens the item's link
 * through an ACTION_VIEW intent.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.lang.LangChecker;
import uz.pdp.ussdsuper.R;
import uz.pdp.ussdsuper.models.NewsData;

public class NewsAdapter extends RecyclerView.Adapter{

    /**
     * The caller's list is kept, not copied, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    public ArrayList<NewsData> items;

    public NewsAdapter(ArrayList<NewsData> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

        // The position comes from RecyclerView and must lie within items.
        NewsData newsData = items.get(position);

        String title = newsData.getName();
        String url = newsData.getUrl();
        String description = newsData.getDescription();

        // The default name is kept unless the language is "uz" with a non-null Kr name or "ru"
        // with a non-null Ru name. For example, an item with no Ru name still shows its default
        // name in Russian.
        if (LangChecker.isLang(newsViewHolder.nameView, "uz") && newsData.getNameKr() != null)
            title = newsData.getNameKr();
        else if (LangChecker.isLang(newsViewHolder.nameView, "ru") && newsData.getNameRu() != null)
            title = newsData.getNameRu();

        // Only Russian has an alternative link, so under "uz" the default URL is used.
        if (LangChecker.isLang(newsViewHolder.nameView, "ru") && newsData.getUrlRu() != null)
            url = newsData.getUrlRu();

        if (LangChecker.isLang(newsViewHolder.nameView, "uz") && newsData.getDescriptionKr() != null)
            description = newsData.getDescriptionKr();
        else if (LangChecker.isLang(newsViewHolder.nameView, "ru") && newsData.getDescriptionRu() != null)
            description = newsData.getDescriptionRu();

        newsViewHolder.nameView.setText(title);
        newsViewHolder.descriptionView.setText(description);
        newsViewHolder.timeView.setText(newsData.getTime());

        // A null company makes the string switch throw NullPointerException. A company matching no
        // case leaves whatever drawable the view already holds, which for a recycled holder is the
        // logo of the item bound before.
        switch (newsData.getCompany()) {
            case "UCELL":
                newsViewHolder.logoView.setImageDrawable(newsViewHolder.logoView.getResources().getDrawable(R.drawable.ucell2));
                break;
            case "BEELINE":
                newsViewHolder.logoView.setImageDrawable(newsViewHolder.logoView.getResources().getDrawable(R.drawable.beeline));
                break;
            case "PERFECTUM":
                newsViewHolder.logoView.setImageDrawable(newsViewHolder.logoView.getResources().getDrawable(R.drawable.perfectum));
                break;
            case "UMS":
                newsViewHolder.logoView.setImageDrawable(newsViewHolder.logoView.getResources().getDrawable(R.drawable.ums));
                break;
            case "UZMOBILE":
                newsViewHolder.logoView.setImageDrawable(newsViewHolder.logoView.getResources().getDrawable(R.drawable.uzmobile2));
        }

        // The lambdas below need effectively final values, and title, description and url were
        // reassigned above.
        String finalTitle = title;
        String finalDescription = description;
        String finalUrl = url;

        newsViewHolder.cardView.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(newsViewHolder.cardView.getContext());
            builder.setTitle(finalTitle);
            builder.setMessage(finalDescription);
            builder.setNegativeButton(newsViewHolder.cardView.getContext().getResources().getString(R.string.orqaga), null);
            // The link is parsed only when the button is pressed, and the activity is started from
            // the card's context.
            builder.setPositiveButton(newsViewHolder.cardView.getContext().getResources().getString(R.string.batafsil), (dialog, which) -> {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(finalUrl));
                newsViewHolder.cardView.getContext().startActivity(i);
            });
            builder.show();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five views once per inflated item_news row, so binding reuses them without
     * further findViewById calls.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView descriptionView;
        public CardView cardView;
        public TextView timeView;
        public ImageView logoView;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            descriptionView = itemView.findViewById(R.id.description);
            cardView = itemView.findViewById(R.id.card);
            timeView = itemView.findViewById(R.id.time);
            logoView = itemView.findViewById(R.id.img);
        }
    }
}
