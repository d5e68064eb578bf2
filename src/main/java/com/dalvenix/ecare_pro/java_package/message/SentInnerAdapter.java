/*
 * Renders a list of AllMessages as chat bubbles in a RecyclerView, placing each one on the right
 * or left by checking whether its sender id and sender type both match the logged-in user read
 * from preferences. The message type picks the layout: plain text, captioned image or image grid,
 * captioned audio with play and pause, or a file opened through an ACTION_VIEW intent. Attachment
 * grids are built in code as rows of three thumbnails, and taps on images put the image URL into a
 * shared static list before the full-screen viewer starts. Audio uses one static MediaPlayer
 * shared by every adapter instance, with row_index marking which row shows pause after a rebind.
 * After the layout is bound, marker characters in the three text views become bold, italic and
 * underline spans, and the markers themselves are then deleted.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.fullScreenDownloadShare.ActivityFullScreenImage;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SentInnerAdapter extends RecyclerView.Adapter<SentInnerAdapter.ViewHolder> {

    /**
     * Assigned straight from the constructor argument, so the adapter and its caller share one
     * list object, and getItemCount reads its current size.
     */
    private ArrayList<AllMessages> _SentArrayList;
    private Context context;
    /**
     * Static, so every instance of this adapter shares one player. playAudio swaps in a new one,
     * and the pause listener and progress updater act on whichever instance is current.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter; it
     * reschedules the seek bar updater once a second.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onPrepared and used as the divisor when primarySeekBarProgressUpdater turns the
     * playback position into a percentage.
     */
    private int mediaFileLengthInMilliseconds;
    /**
     * Logged-in user, parsed once in the constructor and compared with each message's sender in
     * onBindViewHolder.
     */
    private BoardLogo activeUserDetails;
    /**
     * Adapter position whose play button was last tapped. The starting value of -1 matches no
     * position, so every row begins with play shown.
     */
    private int row_index = -1;


    //This is our constructor
    public SentInnerAdapter(Context context, ArrayList<AllMessages> _SentArrayList) {
        this._SentArrayList = _SentArrayList;
        this.context = context;
        // The "userDetails" JSON is read and parsed only here, so a later change to that
        // preference is not seen by an adapter that already exists.
        String customerJSONData = PreferenceUtils.getString("userDetails", context);
        activeUserDetails = new Gson().fromJson(customerJSONData, BoardLogo.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent,false);
        return new ViewHolder(v);
    }


    /**
     * Changes margins only when the view's layout params support them; any other kind of params
     * leaves the view untouched. Values are in pixels, in the order left, top, right, bottom.
     */
    public void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            // Needed because editing the params object in place does not trigger a new measure and
            // layout pass.
            v.requestLayout();
        }
    }
    /**
     * Builds one 150 by 150 pixel attachment thumbnail. For type 5 it shows the PDF drawable and
     * opens the file URL in an external viewer when tapped; for any other type it loads the image
     * from the portal and opens the full-screen viewer when tapped.
     */
    private ImageView createImageView(String cellValue,int msgType)
    {
            ImageView options_click_img = new ImageView(context);
            // The full URL is kept in the tag so the click listener reads back the address for
            // this particular thumbnail.
            options_click_img.setTag("https://files.example:8080/portal" + cellValue);
        // With 10 px on each side, each thumbnail takes 170 px of row width, so a full row of
        // three needs 510 px.
        LinearLayout.LayoutParams globalCqm = new LinearLayout.LayoutParams(150, 150);
        globalCqm.setMargins(10, 10, 10, 10);
        options_click_img.setLayoutParams(globalCqm);
        if(msgType == 5)
        {
            Glide.with(context).asBitmap().load(R.drawable.pdf).into(options_click_img);
        }
        else
        {
            // Both cache policies are NO_CACHE, so Picasso skips its memory and disk caches and
            // fetches the image again on each bind.
            Picasso.get()
                    .load("https://files.example:8080/portal"+cellValue)
                    .resize(150, 150)

                    .placeholder(Generic.getIcNoPhoto(context))
                    .error(Generic.getIcNoPhoto(context))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(options_click_img);
        }

        // The listener reads msgType and the tag captured for this thumbnail, so each thumbnail in
        // a grid opens its own URL.
        options_click_img.setOnClickListener(view -> {
            if(msgType == 5) {
                String pdfUrl = (String) options_click_img.getTag();
                // Create our Intent data
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl));
                context.startActivity(intent);
            }
            else
            {
                // The shared static list is created on first use, so both tap handlers can fill it
                // even if nothing else has.
                if(ConstantsResUserVar.urlStringArrayList==null){

                    ConstantsResUserVar.urlStringArrayList=new ArrayList<>();
                }
                // Clearing before the add leaves exactly one URL in the list, the tapped one, when
                // the full-screen activity starts.
                ConstantsResUserVar.urlStringArrayList.clear();
                ConstantsResUserVar.urlStringArrayList.add((String)options_click_img.getTag());
                // Same intent and extras as the single-image tap handler in onBindViewHolder:
                // download shown, isVideo 0.
                Intent iMediaGrid = new Intent(context, ActivityFullScreenImage.class).putExtra("showDownload",true).putExtra("isVideo",0);
                context.startActivity(iMediaGrid);
            }
        });

        return options_click_img;
    }

    /**
     * Fills the container with horizontal rows of up to three thumbnails made by createImageView,
     * passing the message type so each one picks its icon and tap action. A null or empty array
     * leaves the container's visibility and children unchanged.
     */
    private void showImageRow(LinearLayout mainLinearLayout,String[] cellValue,int i)
    {
        if(cellValue!=null && cellValue.length!=0)
        {
            mainLinearLayout.setVisibility(View.VISIBLE);
            // three images per row
            int noOfRow=(int) Math.ceil((double) cellValue.length / 3);
            for (int headerIndex=0;headerIndex<noOfRow;headerIndex++)
            {
                LinearLayout vlBodyHelper=new LinearLayout(context);
                vlBodyHelper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                vlBodyHelper.setOrientation(LinearLayout.HORIZONTAL);
                // Row r covers indexes 3r up to 3r+2, capped at the array length. With 7 paths the
                // rows hold indexes 0–2, 3–5 and 6 alone.
                for (int cellIndex=headerIndex*3;cellIndex<Math.min((headerIndex+1)*3,cellValue.length);cellIndex++)
                {
                    ImageView vTv=createImageView(cellValue[cellIndex],i);
                    vlBodyHelper.addView(vTv);
                }
                mainLinearLayout.addView(vlBodyHelper);
            }
        }
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position){
        // Text, layout and listeners for the row all come from the message at this position; the
        // formatting passes at the end read the text views as they stand after this binding.
        final AllMessages _ConvoModel = _SentArrayList.get(position);
        // i holds the message type and selects the branches below; it is also the msgType passed
        // to showImageRow.
        int i = _ConvoModel.getMsgType();
        // These are the bubble's own params object, so the addRule calls below change it in place.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_blank.getLayoutParams();
        int currentapiVersion = Build.VERSION.SDK_INT;

        // Outgoing only when both the sender id and the sender type equal the logged-in user's.
        // The same id with a different type is drawn as incoming.
        if((_ConvoModel.getSenderDTL().getSenderID()== activeUserDetails.getUserDTL().getUserID()) &&(_ConvoModel.getSenderDTL().getSenderType()==activeUserDetails.getUserDTL().getUserType()) ) {

            holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_outgoing_bubble);
            holder.tv_conve.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.white));
            holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.white));
            // Outgoing bubbles get a 100 px left margin and incoming bubbles a 100 px right
            // margin, so each bubble leaves a gap on the side away from its sender.
            setMargins(holder.iv_image,5,0,0,7);
            setMargins(holder.tv_conve,10,0,32,5);
            setMargins(holder.rl_blank,100,5,5,5);

            // ALIGN_PARENT_END and START exist from API 17, JELLY_BEAN_MR1; older devices use
            // RIGHT and LEFT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
        else {

            holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_incoming_bubble);
            holder.tv_conve.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.holiday_color));
            holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.module));
            holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.module));
            setMargins(holder.iv_image,35,0,0,7);
            setMargins(holder.tv_conve,50,0,0,5);
            setMargins(holder.rl_blank,5,5,100,5);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }
        // Sender type 1 shows name and class, 2 shows name P/O child name and class, and 3 shows
        // name and designation. Any other type leaves the name view as it was.
        switch (_ConvoModel.getSenderDTL().getSenderType()) {
            case 1:
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() +", " + _ConvoModel.getSenderDTL().getClassName());
                break;
            case 2:
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName()+" P/O "+_ConvoModel.getSenderDTL().getChildName()+","+_ConvoModel.getSenderDTL().getClassName());
                break;
            case 3:
                holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName()+", " +_ConvoModel.getSenderDTL().getDesignation());
                break;
            default:
                break;

        }

        // The sender photo path is appended to the portal base URL. The big no-profile icon is
        // shown while loading and on failure.
        Picasso.get()
                .load("https://files.example:8080/portal"+_ConvoModel.getSenderDTL().getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.iv_profile_picture);
        // Stays null when getTimeAgo throws ParseException, and that null is what goes into the
        // time view.
        String timeA = null;
        try {
            timeA = Generic.getTimeAgo("", _ConvoModel.getSentOn());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Set here for every message type, so tv_conve always holds at least the trailing space
        // and the formatting block further down always runs on it.
        holder.tv_conve.setText(_ConvoModel.getBody()+" ");
        holder.tv_time_ago.setText(timeA);



        // 1=Text with Url,2=Text with image,3=Text with audio,4=Text Only,5=File

        if (i == 1 || i== 4) {
            // Types 1 and 4 show the body in tv_conve and hide the PDF link.
            holder.txtPdfOpen.setVisibility(View.GONE);
            holder.tv_conve.setText(_ConvoModel.getBody()+" ");
            holder.tv_conve.setVisibility(View.VISIBLE);

            // LinkMovementMethod makes any link spans in the body respond to taps.
            holder.tv_conve.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else if (i == 2) {
            // Type 2 hides tv_conve and puts the body into the caption view above the image.
            holder.txtPdfOpen.setVisibility(View.GONE);
            holder.tv_conve.setVisibility(View.GONE);



            // The caption is filled only when the body is non-null and non-empty; otherwise
            // tv_text_with_img is left untouched.
            if (_ConvoModel.getBody() != null) {
                if (_ConvoModel.getBody().length() > 0) {
                    holder.tv_text_with_img.setVisibility(View.VISIBLE);
                    holder.tv_text_with_img.setText(_ConvoModel.getBody());
                    holder.tv_text_with_img.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            // A non-empty getFilePaths array gives a grid of thumbnails in ll_image2; otherwise
            // the single path from getFilePath goes into iv_image.
            if(_ConvoModel.getFilePaths()!=null && _ConvoModel.getFilePaths().length!=0) {
                holder.iv_image.setVisibility(View.GONE);
                holder.ll_image2.setVisibility(View.VISIBLE);
                // Children are removed first so binding the same holder again does not add a
                // second set of rows.
                holder.ll_image2.removeAllViews();
                showImageRow(holder.ll_image2, _ConvoModel.getFilePaths(),i);
            }
            else {
                holder.iv_image.setVisibility(View.VISIBLE);
                // No-cache policies as in createImageView, but without resize, so the image keeps
                // its own size.
                Picasso.get()
                        .load("https://files.example:8080/portal"+_ConvoModel.getFilePath())
                        .placeholder(Generic.getIcNoPhoto(context))
                        .error(Generic.getIcNoPhoto(context))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.iv_image);
            }


        } else if (i == 3) {
            // Type 3 shows the audio controls. The clip URL is built only when play is tapped.
            holder.rl_c_music_item.setVisibility(View.VISIBLE);
            holder.txtPdfOpen.setVisibility(View.GONE);

            if (_ConvoModel.getBody() != null) {
                if (_ConvoModel.getBody().length() > 0) {
                    holder.tv_text_with_audio.setVisibility(View.VISIBLE);
                    holder.tv_text_with_audio.setText(_ConvoModel.getBody());
                    holder.tv_text_with_audio.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

        } else if (i == 5) {
            // Type 5 with several paths reuses the grid; showImageRow gets i = 5, so each cell
            // shows the PDF icon and opens its URL externally.
            if(_ConvoModel.getFilePaths()!=null && _ConvoModel.getFilePaths().length!=0) {
                holder.ll_image2.setVisibility(View.VISIBLE);
                holder.ll_image2.removeAllViews();
                showImageRow(holder.ll_image2, _ConvoModel.getFilePaths(),i);
            }
            else {

                // With no path array, the single getFilePath is opened through the txtPdfOpen
                // link.
                holder.txtPdfOpen.setVisibility(View.VISIBLE);
                holder.txtPdfOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The URL is built at click time from the message this listener was
                        // created for, and Uri.parse hands it to whichever app handles
                        // ACTION_VIEW.
                        String pdfUrl = "https://files.example:8080/portal"+_ConvoModel.getFilePath();

                        // Create our Intent data
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl));



                        context.startActivity(intent);
                    }
                });
            }

        }
        // Attached for every message type; it uses the single getFilePath, not the grid paths, and
        // hands off through the same static list as createImageView.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ConstantsResUserVar.urlStringArrayList==null)
                    ConstantsResUserVar.urlStringArrayList=new ArrayList<>();
                ConstantsResUserVar.urlStringArrayList.clear();
                ConstantsResUserVar.urlStringArrayList.add("https://files.example:8080/portal" + _ConvoModel.getFilePath());
                Intent iMediaGrid = new Intent(context, ActivityFullScreenImage.class).putExtra("showDownload",true).putExtra("isVideo",0);

                context.startActivity(iMediaGrid);
            }
        });

        // Any exception from building or starting the player shows its message in a toast instead
        // of ending the click.
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The position is read when the tap happens instead of using the captured
                    // position, so it points to the row's current place in the adapter.
                    row_index = holder.getAdapterPosition();
                    playAudio("https://files.example:8080/portal" + _ConvoModel.getFilePath(), holder.seekBarProgress, holder);
                    // Rebinding every row runs the row_index check below for all of them, so only
                    // the tapped row can switch to pause.
                    notifyDataSetChanged();

                } catch (Exception ex) {
                    Toast.makeText(context, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();

                }
            }
        });
        // The tapped row flips between play and pause based on which button is visible at bind
        // time; every other row is reset to play.
        if (row_index == position) {
            if (holder.iv_play.getVisibility() == View.VISIBLE) {
                holder.iv_play.setVisibility(View.GONE);
                holder.iv_pause.setVisibility(View.VISIBLE);
            } else {
                holder.iv_pause.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_pause.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.VISIBLE);
        }
        // Stops the shared player only if it is playing, then shows play again on this row. The
        // player is stopped, not released, so playback restarts through playAudio.
        holder.iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    holder.iv_pause.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.VISIBLE);
                }
            }
        });






        // Three passes, bold, italic and then underline, run on tv_conve. Each pass first spans
        // the text between the index pairs, then removes the marker character at each index. Every
        // pass reads the text left by the one before it, so later indexes are computed on text
        // whose earlier markers are already gone.
        if (!holder.tv_conve.getText().toString().equals("")) {
            SpannableStringBuilder str = new SpannableStringBuilder(holder.tv_conve.getText());

            try {
                String str2 = holder.tv_conve.getText().toString();
                // The static helpers return marker positions in the plain string; the start and
                // end lists are paired by list position.
                List<Integer> biolds1 = ActivityComposeMessageSms.boldFindStartIndexes(str2);
                List<Integer> biolds2 = ActivityComposeMessageSms.boldFindEndStarIndexes(str2);



                Log.v("Okkkkk","Word Start Indexes BOLD : "+biolds1);
                Log.v("Okkkkk","Word End Indexes BOLD : "+biolds2);



                // Start number k pairs with end number k. A start with no matching end gets no
                // span, and extra ends are ignored.
                if (biolds1.size() >= 1 && biolds2.size() >= 1) {
                    for (int i1 = 0; i1 < biolds1.size(); i1++) {
                        int start = biolds1.get(i1);
                        if (i1 < biolds2.size()) {
                            int end = biolds2.get(i1);

                            // The span runs from the start marker up to, but not including, the
                            // end index, so in this step it covers the opening marker but not the
                            // closing one.
                            str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 1);
                        }




                    }
                }

                // Setting the text and building a new SpannableStringBuilder from getText keeps
                // the spans, which then shift along as characters are deleted.
                holder.tv_conve.setText(str);

                // remove the markers, shifting indexes by the characters already removed
                SpannableStringBuilder sb = new SpannableStringBuilder(holder.tv_conve.getText());

                // pos counts the characters already removed. For pairs (2,6) and (9,12): first
                // index 2 is deleted, then original 6, now at 6-0-1 = 5. pos becomes 2. Next 9-2 =
                // 7 is deleted, then original 12, now at 12-2-1 = 9.
                int pos = 0;
                int removeCount = 0;
                if (biolds1.size() >= 1 && biolds2.size() >= 1) {
                    for (int i1 = 0; i1 < biolds1.size(); i1++) {
                        int start = biolds1.get(i1);
                        if (i1 < biolds2.size()) {
                            int end = biolds2.get(i1);


                            // Deletes the opening marker. Every later character moves left by one,
                            // and the extra -1 on the next line makes up for that.
                            sb.delete((start - pos), (start - pos) + 1);
                            // Deletes the closing marker, which after the first deletion sits at
                            // end - pos - 1.
                            sb.delete((end - pos) - 1, (end - pos));
                            removeCount += 2;
                            // Each handled pair removes two characters, so the next pair's
                            // original indexes are shifted back by two more.
                            pos = removeCount;

                        }


                    }
                }

                // Any exception in these passes is caught by the empty handler at the end of the
                // block, which leaves the text as the last setText made it and skips the passes
                // still to run.
                holder.tv_conve.setText(sb);

                //************BBOOLD END*********************************

                //******************ITALIC*****************************
                SpannableStringBuilder str_a = new SpannableStringBuilder(holder.tv_conve.getText());

                // Italic indexes are found in the text after the bold markers have been removed,
                // so they match the current string.
                String str2_a = holder.tv_conve.getText().toString();
                List<Integer> italic1 = ActivityComposeMessageSms.italicFindStartIndexes(str2_a);
                List<Integer> italic2 = ActivityComposeMessageSms.italicFindEndStarIndexes(str2_a);



                Log.v("Okkkkk","Word Start Indexes Italic : "+italic1);
                Log.v("Okkkkk","Word End Indexes Italic : "+italic2);


                if (italic1.size() >= 1 && italic2.size() >= 1) {
                    for (int i1 = 0; i1 < italic1.size(); i1++) {
                        int start = italic1.get(i1);
                        if (i1 < italic2.size()) {
                            int end = italic2.get(i1);

                            // Same pairing and end-exclusive range as the bold pass, but with an
                            // ITALIC StyleSpan.
                            str_a.setSpan(new StyleSpan(Typeface.ITALIC), start, end, 1);
                        }




                    }
                }

                // Written back so the next builder starts from the spanned text and the italic
                // spans move with the deletions.
                holder.tv_conve.setText(str_a);

                SpannableStringBuilder sb_a = new SpannableStringBuilder(holder.tv_conve.getText());

                int pos_a = 0;
                int removeCount_a = 0;
                if (italic1.size() >= 1 && italic2.size() >= 1) {
                    for (int i1 = 0; i1 < italic1.size(); i1++) {
                        int start = italic1.get(i1);
                        if (i1 < italic2.size()) {
                            int end = italic2.get(i1);


                            // Same shift rule as the bold deletion: pos_a counts only the italic
                            // markers removed so far in this pass.
                            sb_a.delete((start - pos_a), (start - pos_a) + 1);
                            sb_a.delete((end - pos_a) - 1, (end - pos_a));
                            removeCount_a += 2;
                            pos_a = removeCount_a;

                        }


                    }
                }

                holder.tv_conve.setText(sb_a);

                //******************ITALIC END*************************



                //******************STRIKETHROUGH*****************************
                SpannableStringBuilder str_b = new SpannableStringBuilder(holder.tv_conve.getText());

                String str2_b = holder.tv_conve.getText().toString();
                // Positions for the third pass come from the strikethrough helpers, but the span
                // applied to each pair is an UnderlineSpan.
                List<Integer> strikeThrough1 = ActivityComposeMessageSms.strikethroughFindStartIndexes(str2_b);
                List<Integer> strikeThrough2 = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(str2_b);



                Log.v("Okkkkk","Word Start Indexes strikethrough : "+strikeThrough1);
                Log.v("Okkkkk","Word End Indexes strikethrough : "+strikeThrough2);


                if (strikeThrough1.size() >= 1 && strikeThrough2.size() >= 1) {
                    for (int i1 = 0; i1 < strikeThrough1.size(); i1++) {
                        int start = strikeThrough1.get(i1);
                        if (i1 < strikeThrough2.size()) {
                            int end = strikeThrough2.get(i1);

                            // An UnderlineSpan between the paired indexes, end exclusive like the
                            // other two passes.
                            str_b.setSpan(new UnderlineSpan(), start, end, 1);
                        }




                    }
                }

                holder.tv_conve.setText(str_b);

                SpannableStringBuilder sb_b = new SpannableStringBuilder(holder.tv_conve.getText());

                int pos_b = 0;
                int removeCount_b = 0;
                if (strikeThrough1.size() >= 1 && strikeThrough2.size() >= 1) {
                    for (int i1 = 0; i1 < strikeThrough1.size(); i1++) {
                        int start = strikeThrough1.get(i1);
                        if (i1 < strikeThrough2.size()) {
                            int end = strikeThrough2.get(i1);


                            // Same two-step deletion with its own pos_b counter, starting again
                            // from zero.
                            sb_b.delete((start - pos_b), (start - pos_b) + 1);
                            sb_b.delete((end - pos_b) - 1, (end - pos_b));
                            removeCount_b += 2;
                            pos_b = removeCount_b;

                        }


                    }
                }

                // Last write to tv_conve. Any bold, italic and underline spans all remain on the
                // text shown.
                holder.tv_conve.setText(sb_b);

                //******************strike through END*************************

            } catch (Exception e) {
            }
        }



        // The same three passes run on the audio caption. It is filled only for type 3 messages
        // with a non-empty body, so otherwise this block is skipped while the view has no text.
        if (! holder.tv_text_with_audio.getText().toString().equals("")) {


            SpannableStringBuilder str = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

            try {
                String str2 = holder.tv_text_with_audio.getText().toString();
                // These indexes come from the audio caption's own text, not from tv_conve.
                List<Integer> biolds1 = ActivityComposeMessageSms.boldFindStartIndexes(str2);
                List<Integer> biolds2 = ActivityComposeMessageSms.boldFindEndStarIndexes(str2);



                Log.v("Okkkkk","Word Start Indexes BOLD : "+biolds1);
                Log.v("Okkkkk","Word End Indexes BOLD : "+biolds2);


                if (biolds1.size() >= 1 && biolds2.size() >= 1) {
                    for (int i1 = 0; i1 < biolds1.size(); i1++) {
                        int start = biolds1.get(i1);
                        if (i1 < biolds2.size()) {
                            int end = biolds2.get(i1);

                            str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 1);
                        }




                    }
                }

                holder.tv_text_with_audio.setText(str);

                SpannableStringBuilder sb = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                int pos = 0;
                int removeCount = 0;
                if (biolds1.size() >= 1 && biolds2.size() >= 1) {
                    for (int i1 = 0; i1 < biolds1.size(); i1++) {
                        int start = biolds1.get(i1);
                        if (i1 < biolds2.size()) {
                            int end = biolds2.get(i1);


                            // Opening marker removed first; the closing marker's index then shifts
                            // by pos + 1, as in the tv_conve pass.
                            sb.delete((start - pos), (start - pos) + 1);
                            sb.delete((end - pos) - 1, (end - pos));
                            removeCount += 2;
                            pos = removeCount;

                        }


                    }
                }

                holder.tv_text_with_audio.setText(sb);

                //************BBOOLD END*********************************

                //******************ITALIC*****************************
                SpannableStringBuilder str_a = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                String str2_a = holder.tv_text_with_audio.getText().toString();
                // Recomputed on the caption after its bold markers are removed.
                List<Integer> italic1 = ActivityComposeMessageSms.italicFindStartIndexes(str2_a);
                List<Integer> italic2 = ActivityComposeMessageSms.italicFindEndStarIndexes(str2_a);



                Log.v("Okkkkk","Word Start Indexes Italic : "+italic1);
                Log.v("Okkkkk","Word End Indexes Italic : "+italic2);


                if (italic1.size() >= 1 && italic2.size() >= 1) {
                    for (int i1 = 0; i1 < italic1.size(); i1++) {
                        int start = italic1.get(i1);
                        if (i1 < italic2.size()) {
                            int end = italic2.get(i1);

                            str_a.setSpan(new StyleSpan(Typeface.ITALIC), start, end, 1);
                        }




                    }
                }

                holder.tv_text_with_audio.setText(str_a);

                SpannableStringBuilder sb_a = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                int pos_a = 0;
                int removeCount_a = 0;
                if (italic1.size() >= 1 && italic2.size() >= 1) {
                    for (int i1 = 0; i1 < italic1.size(); i1++) {
                        int start = italic1.get(i1);
                        if (i1 < italic2.size()) {
                            int end = italic2.get(i1);


                            // The italic deletion offset pos_a starts at zero again for this view.
                            sb_a.delete((start - pos_a), (start - pos_a) + 1);
                            sb_a.delete((end - pos_a) - 1, (end - pos_a));
                            removeCount_a += 2;
                            pos_a = removeCount_a;

                        }


                    }
                }

                holder.tv_text_with_audio.setText(sb_a);

                //******************ITALIC END*************************

                //******************STRIKETHROUGH*****************************
                SpannableStringBuilder str_b = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                String str2_b = holder.tv_text_with_audio.getText().toString();
                // As for tv_conve, this pass applies underline spans.
                List<Integer> strikeThrough1 = ActivityComposeMessageSms.strikethroughFindStartIndexes(str2_b);
                List<Integer> strikeThrough2 = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(str2_b);



                Log.v("Okkkkk","Word Start Indexes strikethrough : "+strikeThrough1);
                Log.v("Okkkkk","Word End Indexes strikethrough : "+strikeThrough2);


                if (strikeThrough1.size() >= 1 && strikeThrough2.size() >= 1) {
                    for (int i1 = 0; i1 < strikeThrough1.size(); i1++) {
                        int start = strikeThrough1.get(i1);
                        if (i1 < strikeThrough2.size()) {
                            int end = strikeThrough2.get(i1);

                            str_b.setSpan(new UnderlineSpan(), start, end, 1);
                        }




                    }
                }

                holder.tv_text_with_audio.setText(str_b);

                SpannableStringBuilder sb_b = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                int pos_b = 0;
                int removeCount_b = 0;
                if (strikeThrough1.size() >= 1 && strikeThrough2.size() >= 1) {
                    for (int i1 = 0; i1 < strikeThrough1.size(); i1++) {
                        int start = strikeThrough1.get(i1);
                        if (i1 < strikeThrough2.size()) {
                            int end = strikeThrough2.get(i1);


                            // Same pair-by-pair deletion with its own counter.
                            sb_b.delete((start - pos_b), (start - pos_b) + 1);
                            sb_b.delete((end - pos_b) - 1, (end - pos_b));
                            removeCount_b += 2;
                            pos_b = removeCount_b;

                        }


                    }
                }

                holder.tv_text_with_audio.setText(sb_b);

                //******************strike through END*************************

            } catch (Exception e) {
            }
        }



        //****************************IMAGE


        if (!holder.tv_text_with_img.getText().toString().equals("")) {





            // The same three passes run on the image caption, which is filled only for type 2
            // messages with a non-empty body.
            SpannableStringBuilder str = new SpannableStringBuilder(holder.tv_text_with_img.getText());

            try {
                String str2 = holder.tv_text_with_img.getText().toString();
                // Indexes taken from the image caption's current text.
                List<Integer> biolds1 = ActivityComposeMessageSms.boldFindStartIndexes(str2);
                List<Integer> biolds2 = ActivityComposeMessageSms.boldFindEndStarIndexes(str2);



                Log.v("Okkkkk","Word Start Indexes BOLD : "+biolds1);
                Log.v("Okkkkk","Word End Indexes BOLD : "+biolds2);


                if (biolds1.size() >= 1 && biolds2.size() >= 1) {
                    for (int i1 = 0; i1 < biolds1.size(); i1++) {
                        int start = biolds1.get(i1);
                        if (i1 < biolds2.size()) {
                            int end = biolds2.get(i1);

                            str.setSpan(new StyleSpan(Typeface.BOLD), start, end, 1);
                        }




                    }
                }

                holder.tv_text_with_img.setText(str);

                SpannableStringBuilder sb = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                int pos = 0;
                int removeCount = 0;
                if (biolds1.size() >= 1 && biolds2.size() >= 1) {
                    for (int i1 = 0; i1 < biolds1.size(); i1++) {
                        int start = biolds1.get(i1);
                        if (i1 < biolds2.size()) {
                            int end = biolds2.get(i1);


                            // Removes one marker character at each end of the pair, shifted by the
                            // count already removed.
                            sb.delete((start - pos), (start - pos) + 1);
                            sb.delete((end - pos) - 1, (end - pos));
                            removeCount += 2;
                            pos = removeCount;

                        }


                    }
                }

                holder.tv_text_with_img.setText(sb);

                //************BBOOLD END*********************************

                //******************ITALIC*****************************
                SpannableStringBuilder str_a = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                String str2_a = holder.tv_text_with_img.getText().toString();
                // Found after bold markers are stripped, so positions match the current caption.
                List<Integer> italic1 = ActivityComposeMessageSms.italicFindStartIndexes(str2_a);
                List<Integer> italic2 = ActivityComposeMessageSms.italicFindEndStarIndexes(str2_a);



                Log.v("Okkkkk","Word Start Indexes Italic : "+italic1);
                Log.v("Okkkkk","Word End Indexes Italic : "+italic2);


                if (italic1.size() >= 1 && italic2.size() >= 1) {
                    for (int i1 = 0; i1 < italic1.size(); i1++) {
                        int start = italic1.get(i1);
                        if (i1 < italic2.size()) {
                            int end = italic2.get(i1);

                            str_a.setSpan(new StyleSpan(Typeface.ITALIC), start, end, 1);
                        }




                    }
                }

                holder.tv_text_with_img.setText(str_a);

                SpannableStringBuilder sb_a = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                int pos_a = 0;
                int removeCount_a = 0;
                if (italic1.size() >= 1 && italic2.size() >= 1) {
                    for (int i1 = 0; i1 < italic1.size(); i1++) {
                        int start = italic1.get(i1);
                        if (i1 < italic2.size()) {
                            int end = italic2.get(i1);


                            // pos_a tracks only the italic markers removed in this pass.
                            sb_a.delete((start - pos_a), (start - pos_a) + 1);
                            sb_a.delete((end - pos_a) - 1, (end - pos_a));
                            removeCount_a += 2;
                            pos_a = removeCount_a;

                        }


                    }
                }

                holder.tv_text_with_img.setText(sb_a);

                //******************ITALIC END*************************

                //******************STRIKETHROUGH*****************************
                SpannableStringBuilder str_b = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                String str2_b = holder.tv_text_with_img.getText().toString();
                // Underline spans are applied here, as in the other two views.
                List<Integer> strikeThrough1 = ActivityComposeMessageSms.strikethroughFindStartIndexes(str2_b);
                List<Integer> strikeThrough2 = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(str2_b);



                Log.v("Okkkkk","Word Start Indexes strikethrough : "+strikeThrough1);
                Log.v("Okkkkk","Word End Indexes strikethrough : "+strikeThrough2);


                if (strikeThrough1.size() >= 1 && strikeThrough2.size() >= 1) {
                    for (int i1 = 0; i1 < strikeThrough1.size(); i1++) {
                        int start = strikeThrough1.get(i1);
                        if (i1 < strikeThrough2.size()) {
                            int end = strikeThrough2.get(i1);

                            str_b.setSpan(new UnderlineSpan(), start, end, 1);
                        }




                    }
                }

                holder.tv_text_with_img.setText(str_b);

                SpannableStringBuilder sb_b = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                int pos_b = 0;
                int removeCount_b = 0;
                if (strikeThrough1.size() >= 1 && strikeThrough2.size() >= 1) {
                    for (int i1 = 0; i1 < strikeThrough1.size(); i1++) {
                        int start = strikeThrough1.get(i1);
                        if (i1 < strikeThrough2.size()) {
                            int end = strikeThrough2.get(i1);


                            // Same offset rule as every other deletion loop: each pair removes two
                            // characters.
                            sb_b.delete((start - pos_b), (start - pos_b) + 1);
                            sb_b.delete((end - pos_b) - 1, (end - pos_b));
                            removeCount_b += 2;
                            pos_b = removeCount_b;

                        }


                    }
                }

                holder.tv_text_with_img.setText(sb_b);

                //******************strike through END*************************

            } catch (Exception e) {
            }
        }



        //****************************IMAGE END

    }

    /**
     * Reads the shared list on each call, so the caller must notify the adapter after changing
     * that list.
     */
    @Override
    public int getItemCount() {
        return _SentArrayList.size();
    }

    /**
     * Using the position as the view type gives each row its own type, so the recycled-view pool
     * only hands a holder back to a row at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the views of conversation_item. rl_c_image_item and tv_message_count are declared but
     * never assigned here, so they stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView tv_conve,tv_time_ago, tv_message_count, tv_user_name, tv_music_duration,tv_text_with_img,tv_text_with_audio;
        public TextView txtPdfOpen;
        public CircleImageView iv_profile_picture;
        RelativeLayout rl_blank,rl_c_music_item,rl_c_image_item;
        ImageView iv_play, iv_pause, iv_image;
        SeekBar seekBarProgress;
        LinearLayout ll_image2;
        public ViewHolder(View view) {
            super(view);

            txtPdfOpen=view.findViewById(R.id.txtPdfOpen);
            rl_blank = view.findViewById(R.id.rl_blank);
            ll_image2=view.findViewById(R.id.ll_image2);
            tv_conve = view.findViewById(R.id.tv_conve);

            iv_profile_picture = view.findViewById(R.id.iv_profile_picture);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            rl_c_music_item =view.findViewById(R.id.rl_c_music_item);
            iv_image =view.findViewById(R.id.iv_image);
            tv_time_ago = view.findViewById(R.id.tv_time_ago);
            iv_play = view.findViewById(R.id.iv_play);
            iv_pause = view.findViewById(R.id.iv_pause);
            tv_music_duration = view.findViewById(R.id.tv_music_duration);
            seekBarProgress = view.findViewById(R.id.seekBarProgress);
            tv_text_with_img=view.findViewById(R.id.tv_text_with_img);
            tv_text_with_audio=view.findViewById(R.id.tv_text_with_audio);
            // A maximum of 99 keeps the seek bar close to the 0–100 percentages used for both
            // progress values.
            seekBarProgress.setMax(99);
        }
    }


    /**
     * Plays a remote clip on the shared static player and drives this row's seek bar, duration
     * text and play and pause buttons from its callbacks.
     */
    private void playAudio(String url, final SeekBar seekBarProgress, ViewHolder holder) throws IOException {
        // Releases any clip already playing, so only one clip plays across all rows.
        killMediaPlayer();

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                // percent is how much of the clip has buffered, from 0 to 100, and is shown as the
                // seek bar's secondary progress.
                seekBarProgress.setSecondaryProgress(percent);
            }
        });

        // When the clip ends, the row goes back to showing play. The captured holder is the one
        // bound when play was tapped.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                holder.iv_pause.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
            }
        });

        // The data source must be set before prepareAsync, or MediaPlayer rejects the prepare
        // call.
        mediaPlayer.setDataSource(url);
        // prepareAsync() returns at once and the clip starts in onPrepared, where getDuration has
        // the prepared state.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
        // Only read here, because getDuration needs a prepared player.
        mediaFileLengthInMilliseconds = mp.getDuration();

        // toMinutes drops the remainder and the result is stored as a double, so a 150000 ms clip
        // shows as "2.0" and anything under a minute shows "0.0".
        double timeRemaining = TimeUnit.MILLISECONDS.toMinutes((long) mediaFileLengthInMilliseconds);
        holder.tv_music_duration.setText("" + timeRemaining);
        // A freshly prepared player is not playing, so this call normally starts it.
        if (!mp.isPlaying()) {
            mp.start();

        } else {
            mp.stop();
        }

        // Starts the once-a-second refresh of the seek bar.
        primarySeekBarProgressUpdater(seekBarProgress);
            }
        });
        // Returns at once; playback starts in onPrepared, so the calling click handler is not
        // blocked while the clip loads.
        mediaPlayer.prepareAsync();

    }


    /**
     * Resumes the current shared player with no new data source, so it needs a player that is
     * already prepared.
     */
    private void playLocalAudio() throws Exception {
        mediaPlayer.start();
    }

    /**
     * Frees the current shared player's resources. Exceptions from release are printed and not
     * thrown, so playAudio always goes on to build a new player.
     */
    private void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the seek bar, then reschedules itself for one second later while the player is
     * playing. Once playback stops or ends, no further run is posted and the loop ends.
     */
    private void primarySeekBarProgressUpdater(final SeekBar seekBarProgress) {
        // The division is done in float: at 30000 ms into a 120000 ms clip, 30000 / 120000 = 0.25,
        // times 100 gives progress 25.
        seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));

        if (mediaPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                @Override
                public void run() {
                    primarySeekBarProgressUpdater(seekBarProgress);
                }
            };

            // The Runnable captures this row's seek bar, so later runs keep updating the same bar.
            handler.postDelayed(notification, 1000);
        }
    }

}
