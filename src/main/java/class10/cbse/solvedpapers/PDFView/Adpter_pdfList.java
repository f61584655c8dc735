/*
 * Lists PDF entries as rows with a title, a URL and a download icon, and reports each tap as a
 * position plus a TYPE code. A tap on the row body sends TYPE 0 and a tap on the download icon
 * sends TYPE 1. The same listener receives both codes. The listeners are copied into each
 * ViewHolder when it is created, so setOnItemClickListener must come before rows are built.
 * PDF_ListActivity sets it in the same callback right after setAdapter, before the next layout
 * pass.
 */
package class10.cbse.solvedpapers.PDFView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.R;

import java.util.List;

public class Adpter_pdfList extends RecyclerView.Adapter<Adpter_pdfList.ViewHolder> {


    List<PDF_Items> pdf_items;
    Context context;

    private OnItemClickListner mlistner;
    private OnItemLongClickListner mlonglistner;

    public interface OnItemClickListner{
        /**
         * TYPE tells the two tap targets apart: 0 for the row body, 1 for the download icon.
         */
        void onItemClick(int position, int TYPE);

    }

    public interface OnItemLongClickListner{
        void onItemLongClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListner listener){
        mlistner=listener;
    }

    public void setOnItemLOngClickListener(OnItemLongClickListner listener){
        mlonglistner=listener;
    }



    public Adpter_pdfList(List<PDF_Items> pdf_items, Context context) {
        this.pdf_items = pdf_items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recylearview_pdf,parent,false);
        // Holders capture the listener values current at creation; a listener set later reaches
        // only rows created after that.
        return new ViewHolder(view,mlistner,mlonglistner);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PDF_Items items=pdf_items.get(position);
        holder.pdftitle.setText(items.getPdftitle());
        holder.pdfurl.setText(items.getPdfurl());

    }

    @Override
    public int getItemCount() {
        return pdf_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView pdftitle,pdfurl;
        LinearLayout pdflinearLayout;
        ImageView download_pdf;

        public ViewHolder(@NonNull View itemView,final OnItemClickListner listners,final OnItemLongClickListner longlistner) {
            super(itemView);

            pdftitle=itemView.findViewById(R.id.pdf_item_title);
            pdfurl=itemView.findViewById(R.id.pdf_item_url);
            pdflinearLayout=itemView.findViewById(R.id.pdf_item_layout);
            // The download icon is found in the same row layout as the text, so
            // R.layout.layout_recylearview_pdf must contain R.id.download_pdfimage or the
            // setOnClickListener below throws NullPointerException.
            download_pdf=itemView.findViewById(R.id.download_pdfimage);
            pdflinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=getAdapterPosition();
                    // 0 marks a tap on the row body; PDF_ListActivity opens the viewer for it.
                    int TYPE=0;
                    listners.onItemClick(position,TYPE);
                }
            });

            download_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=getAdapterPosition();
                    // 1 marks a tap on the download icon; PDF_ListActivity starts a download for
                    // it.
                    int TYPE=1;
                    listners.onItemClick(position,TYPE);
                }
            });

        }
    }
}
