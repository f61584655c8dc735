/*
 * Binds a list of List_Image ads into RecyclerView rows of image_layout, where each row shows a
 * Picasso-loaded image, a link text and four labels. The listener set through
 * setOnItemClickListener is handed to each ViewHolder as it is created. Taps on the image or on
 * three of the labels then report the row's adapter position to that listener. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package class10.cbse.solvedpapers.MyAds.AppAds;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Adpter_Image extends RecyclerView.Adapter<Adpter_Image.ViewHolder> {
    Context context;
    List<List_Image> List_Images;
    public OnItemClickListner mlistner;

    /**
     * Call this before the RecyclerView creates its holders, because each holder keeps the
     * listener it was built with and a later call does not reach rows already created.
     */
    public void setOnItemClickListener(OnItemClickListner listner) {
        mlistner = listner;
    }


    public Adpter_Image(List<List_Image> list_Images, Context context) {
        List_Images = list_Images;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView itself adds the row view to the parent.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.image_layout,parent,false);
        return new ViewHolder(view, mlistner);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List_Image list_image=List_Images.get(position);
        // LinkMovementMethod makes link spans in the text respond to taps.
        holder.txtviewurl.setMovementMethod(LinkMovementMethod.getInstance());
        holder.txtviewurl.setText(list_image.getUrl());
        holder.buybutton.setText(list_image.getText());
        holder.buybuttont.setText(list_image.getTextt());
        holder.buybuttontt.setText(list_image.getTexttt());
        holder.buybuttonttt.setText(list_image.getAdtype());
        // Picasso loads the image off the main thread and sets it on the ImageView when ready. A
        // recycled holder's earlier request for the same ImageView is replaced.
        Picasso.get().load(list_image.getImageUrl()).into(holder.imageView);

    }


    @Override
    public int getItemCount() {
        return List_Images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Button buybutton;
        TextView txtviewurl,buybuttont,buybuttontt,buybuttonttt;
        public ViewHolder(@NonNull View itemView, final OnItemClickListner listners) {
            super(itemView);
            imageView=itemView.findViewById(R.id.item_image);
            txtviewurl=itemView.findViewById(R.id.item_text_link);
            buybutton=itemView.findViewById(R.id.iten_btn_buy_now);
            buybuttont=itemView.findViewById(R.id.iten_btnt);
            buybuttontt=itemView.findViewById(R.id.iten_text2);
            buybuttonttt=itemView.findViewById(R.id.iten_text3);


            // The position is read at tap time with getAdapterPosition rather than captured at
            // bind time, so it follows items inserted or removed above this row.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listners!=null){
                        int position=getAdapterPosition();
                        listners.onItemClick(position);
                    }
                }
            });

            buybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listners!=null){
                        int position=getAdapterPosition();
                        listners.onItemClick(position);
                    }
                }
            });
            buybuttont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listners!=null){
                        int position=getAdapterPosition();
                        listners.onItemClick(position);
                    }
                }
            });

            buybuttontt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listners!=null){
                        int position=getAdapterPosition();
                        listners.onItemClick(position);
                    }
                }
            });

        }
    }
    /**
     * Receives the adapter position of the row whose image or label was tapped. One callback
     * serves all of those views, so the handler cannot tell which one was touched.
     */
    public interface OnItemClickListner{
        void onItemClick(int position);
    }
}
