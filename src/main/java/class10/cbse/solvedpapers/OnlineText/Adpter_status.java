/*
 * Shows a list of status texts in a RecyclerView, one row per List_status, each row with a copy, a
 * share and a WhatsApp button. onCreateViewHolder inflates the row and ViewHolder looks up its
 * four views once. onBindViewHolder then sets the text and attaches listeners that pass the bound
 * item's text to copy_txt, Share or Share_whatsapp. TextToImageConverter is a separate helper that
 * draws one line of text onto a bitmap filled with a resource colour.
 */
package class10.cbse.solvedpapers.OnlineText;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.R;

import java.util.List;

public class Adpter_status extends RecyclerView.Adapter<Adpter_status.ViewHolder> {

    /**
     * Used for the clipboard service, the toasts and the colour lookup in TextToImageConverter,
     * while Share starts its chooser from the clicked view's context.
     */
    Context context;
    List<List_status> list_statuses;

    public Adpter_status(List<List_status> list_statuses, Context context) {
        this.list_statuses = list_statuses;
        this.context = context;

    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recyclerview_status,parent,false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Final so the anonymous listeners below capture this row's item; each bind sets new
        // listeners, so a recycled holder does not act on the item it showed before.
        final List_status listStatus=list_statuses.get(position);
        holder.textView.setText(listStatus.getStatus());


        holder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy_txt(listStatus.getStatus());

            }
        });

        holder.bnt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share(listStatus.getStatus(),v);


            }
        });

        holder.btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share_whatsapp(listStatus.getStatus(),v);

            }
        });



    }

    @Override
    public int getItemCount() {
        return list_statuses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        ImageView btn_copy, bnt_share, btn_whatsapp;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView=itemView.findViewById(R.id.item_text_status);
            btn_copy=itemView.findViewById(R.id.btn_copy);
            bnt_share=itemView.findViewById(R.id.btn_share);
            btn_whatsapp=itemView.findViewById(R.id.btn_whatsapp);
        }
    }

    public void copy_txt(String textcopy){

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held with the plain text; the toast only confirms the
        // call.
        clipboard.setText(textcopy);
        Toast.makeText(context,"Copy",Toast.LENGTH_SHORT).show();

    }

    /**
     * Sends the text as plain text with ACTION_SEND through a chooser titled "Send Status to",
     * started from the clicked view's context.
     */
    public void Share(String textcopy, View view){

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textcopy);
        intent.setType("text/plain");

        Intent shareIntent=Intent.createChooser(intent, "Send Status to");
        view.getContext().startActivity(shareIntent);

    }

    public void Share_whatsapp(String textcopy,View view){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Limits the send to the app with this package and skips the chooser; if no such app is
        // installed, startActivity throws ActivityNotFoundException and the catch shows a toast
        // instead.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, textcopy);
        intent.setType("text/plain");
        try {
            view.getContext().startActivity(intent);
        }catch (ActivityNotFoundException e){

            Toast.makeText(context,"Whatsapp is not Installed",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sizes the bitmap to the text: width is measureText cast down to int, so 120.7 px gives 120;
     * height is the ascent's magnitude plus the descent. An empty msg gives width 0, and
     * Bitmap.createBitmap throws IllegalArgumentException for a zero size.
     */
    public Bitmap TextToImageConverter(String msg)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.LEFT);
        float mTextWidth = paint.measureText(msg);
        float mTextHeight = -paint.ascent();
        Bitmap mBitmap = Bitmap.createBitmap((int) mTextWidth, (int) (mTextHeight + paint.descent()), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        // Fills the whole bitmap with the colour first so the text is drawn on an opaque
        // background.
        mCanvas.drawColor(context.getResources().getColor(R.color.colorPrimaryDark));
        // Draws on the baseline at y = -ascent, so the tallest glyphs touch the top edge and the
        // descenders fit in the bottom band.
        mCanvas.drawText(msg, 0, mTextHeight, paint);

        return mBitmap;
    }
}
