/*
 * Feeds List_Image2 slides to an auto-cycling SliderView, where each slide shows a caption and an
 * image. Tapping a slide stops the cycling and opens the slide's Url in whatever app handles it.
 * Images are tried from Picasso's cache first and fetched from the network only when the cache has
 * none. The SliderView passed in is kept so the click handler can stop its auto cycle.
 */
package class10.cbse.solvedpapers.MyAds.FullScreenAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import class10.cbse.solvedpapers.R;

import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adpter_slider extends SliderViewAdapter<Adpter_slider.SliderAdapterVH> {

    private Context context;
    private List<List_Image2> list_image2s;
    SliderView sliderView;



    // Constructor
    public Adpter_slider(List<List_Image2> list_image2s,Context context,SliderView sliderView) {
        this.list_image2s = list_image2s;
        this.context=context;
        this.sliderView=sliderView;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_slider_images, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(final SliderAdapterVH viewHolder, final int position) {

        final List_Image2 listSlider = list_image2s.get(position);

        viewHolder.textViewDescription.setText(listSlider.getFullads());
        viewHolder.textViewDescription.setTextSize(16);


        // NetworkPolicy.OFFLINE restricts this first request to the cache. On a miss, onError runs
        // and repeats the load with the network allowed.
        Picasso.get().load(listSlider.getImageUrl()).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.imageView, new Callback() {
            @Override
            public void onSuccess() {
                // On a cache hit, the same offline request is issued again and the spinner is
                // hidden.
                Picasso.get().load(listSlider.getImageUrl()).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.imageView);
                viewHolder.progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(listSlider.getImageUrl()).into(viewHolder.imageView);
                // The spinner is hidden as soon as the network fetch is started, not when it
                // finishes.
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        });


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Auto cycling stays stopped, since nothing in this adapter restarts it.
                sliderView.stopAutoCycle();

                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is
                // not an Activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // position is the value captured when the slide was bound, and the list is read
                // again at tap time.
                mIntent.setData(Uri.parse(list_image2s.get(position).getUrl()));
                context.startActivity(mIntent);

            }
        });


    }



    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageView;
        TextView textViewDescription;
        ProgressBar progressBar;


        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.slider_imageview);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            progressBar=itemView.findViewById(R.id.ytube_thumbnail_progress);

            this.itemView=itemView;
        }
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return list_image2s.size();
    }




}
