/*
 * Shows PDF entries as rows with a title and a URL, and reports a tap on a row to a listener as
 * the row's adapter position. Listeners are set on the adapter and then passed into each
 * ViewHolder when the row is created, so the adapter and its holders share them. The caller's list
 * is read directly in onBindViewHolder and getItemCount.
 */
package class10.cbse.solvedpapers.PDFView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.R;

import java.util.List;

public class Adpter_Pdf extends RecyclerView.Adapter<Adpter_Pdf.ViewHolder> {


    List<PDF_Items> pdf_items;
    Context context;

    /**
     * Read only in onCreateViewHolder, so it has to be set before the RecyclerView creates rows; a
     * holder built earlier keeps whatever value was here then, even null.
     */
    private OnItemClickListner mlistner;
    private OnItemLongClickListner mlonglistner;

    public interface OnItemClickListner{
        void onItemClick(int position);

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



    public Adpter_Pdf(List<PDF_Items> pdf_items, Context context) {
        this.pdf_items = pdf_items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recylearview_pdf,parent,false);
        return new ViewHolder(view,mlistner,mlonglistner);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        PDF_Items items=pdf_items.get(position);
        holder.pdftitle.setText(items.getPdftitle());
        // The URL is shown as text in the row as well as the title.
        holder.pdfurl.setText(items.getPdfurl());

    }

    @Override
    public int getItemCount() {
        return pdf_items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView pdftitle,pdfurl;
        LinearLayout pdflinearLayout;
        public ViewHolder(@NonNull View itemView,final OnItemClickListner listners,final OnItemLongClickListner longlistner) {
            super(itemView);

            pdftitle=itemView.findViewById(R.id.pdf_item_title);
            pdfurl=itemView.findViewById(R.id.pdf_item_url);
            pdflinearLayout=itemView.findViewById(R.id.pdf_item_layout);
            pdflinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, not at bind time, so it follows moves; it
                    // can be RecyclerView.NO_POSITION (-1) while a change awaits layout, and that
                    // value is passed on as is.
                    int position=getAdapterPosition();
                    listners.onItemClick(position);
                }
            });

        }
    }
}
