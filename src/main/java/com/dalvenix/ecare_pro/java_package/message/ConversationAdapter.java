/*
 * Binds a list of chat messages to RecyclerView rows, drawing each as an outgoing or incoming
 * bubble depending on whether its sender matches the user details stored in preferences.
 * onBindViewHolder picks the content by message type: text with an optional split-off link block,
 * an image grid or single image, an audio player row, or PDF attachments. It then loads the sender
 * photo and a relative time, and finally turns marker characters in three text views into bold,
 * italic and underline spans. Image and PDF tiles are built on the fly by showImageRow and
 * createImageView, three to a row. Audio plays through one static MediaPlayer and one Handler
 * shared by every row, so starting a clip releases the previous player and cancels its pending
 * seek-bar updates before a new one is prepared.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

/**
 * Every row is inflated from the same conversation_item layout and differs only in which of its
 * child views binding fills and makes visible.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
    /**
     * The list is held by reference exactly as passed to the constructor, so row positions follow
     * whatever the caller later changes and notifies.
     */
    private ArrayList<AllMessages> _ConversationArrayList;
    /**
     * Used to inflate image tiles, load images and start activities from the click handlers.
     */
    private Context context;
    private Activity activity;
    /**
     * Parsed once in the constructor; onBindViewHolder compares each sender's ID and type against
     * it to choose the bubble side.
     */
    private BoardLogo activeUserDetails;
    /**
     * Static, so one player is shared by every row and every instance of this adapter; playAudio
     * releases and replaces it each time a clip starts.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Runs the once-a-second seek-bar refresh; playAudio clears all of its queued callbacks before
     * starting a new clip, so an older row's bar stops updating.
     */
    private final Handler handler = new Handler();
    /**
     * Duration of the most recently prepared clip, set in onPrepared and used as the divisor for
     * the seek-bar percentage.
     */
    private int mediaFileLengthInMilliseconds;
    private int playbackPosition = 0;

    /**
     * Reads the "userDetails" JSON string from preferences and parses it with Gson into a
     * BoardLogo. This happens only once, so a user change after construction is not seen by an
     * existing adapter.
     */
    public ConversationAdapter(Activity activity, Context context, ArrayList<AllMessages> _ConversationArrayList) {
        this.context = context;
        this.activity = activity;
        this._ConversationArrayList = _ConversationArrayList;

        String responseString = PreferenceUtils.getString("userDetails", context);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(responseString, BoardLogo.class);
    }

    @Override
    public ConversationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve against it.
        View vItems = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
        ConversationAdapter.ViewHolder viewHolder = new ConversationAdapter.ViewHolder(vItems);
        return viewHolder;
    }

    /**
     * Sets all four margins in raw pixels, as Android margin params expect. Views whose layout
     * params are not margin params are left unchanged, and requestLayout makes the new margins
     * take effect on the next layout pass.
     */
    public void setMargins(View v, int l, int t, int r,
                                  int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Caches every child view of a conversation_item row once, so binding does no repeated
     * lookups; several of these views stay hidden unless the message type calls for them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_blank;
        LinearLayout  ll_image3;
        public TextView tv_conve,tv_conve1, tv_user_name,tv_time_ago,tv_time_ago_right,tv_time_ago_two,tv_music_duration,tv_message_count,tv_text_with_img,tv_text_with_img1,txtPdfOpen,tv_text_with_audio;
        ImageView iv_image,iv_play,iv_pause;
        public CircleImageView iv_profile_picture;
        RelativeLayout rl_c_music_item;
        SeekBar seekBarProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_blank = itemView.findViewById(R.id.rl_blank);
            ll_image3 = itemView.findViewById(R.id.ll_image3);
            tv_conve =itemView.findViewById(R.id.tv_conve);
            tv_conve1 =itemView.findViewById(R.id.tv_conve1);
            txtPdfOpen =itemView.findViewById(R.id.txtPdfOpen);
            iv_profile_picture =itemView.findViewById(R.id.iv_profile_picture);
            tv_user_name =itemView.findViewById(R.id.tv_user_name);
            rl_c_music_item =itemView.findViewById(R.id.rl_c_music_item);
            iv_image =itemView.findViewById(R.id.iv_image);
            tv_time_ago =itemView.findViewById(R.id.tv_time_ago);
            tv_time_ago_two =itemView.findViewById(R.id.tv_time_ago_two);
            tv_time_ago_right =itemView.findViewById(R.id.tv_time_ago_right);
            iv_play =itemView.findViewById(R.id.iv_play);
            iv_pause =itemView.findViewById(R.id.iv_pause);
            tv_music_duration =itemView.findViewById(R.id.tv_music_duration);
            seekBarProgress =itemView.findViewById(R.id.seekBarProgress);
            tv_text_with_img =itemView.findViewById(R.id.tv_text_with_img);
            tv_text_with_img1 =itemView.findViewById(R.id.tv_text_with_img1);
            tv_text_with_audio =itemView.findViewById(R.id.tv_text_with_audio);
            // Fixes the bar's range for every row; primarySeekBarProgressUpdater writes an
            // elapsed-time percentage into it and the buffering listener writes the buffered
            // percent.
            seekBarProgress.setMax(99);
        }
    }

    /**
     * Builds one 150x150 pixel tile for an attachment path, prefixing the path with the storage
     * base URL and keeping the full URL in the view's tag. The click handler reads the URL back
     * from that tag. Type 5 tiles show a fixed PDF icon; other types load the image itself.
     */
    private ImageView createImageView(String filePath,int msgType) {
        ImageView newImageView = new ImageView(context);
        filePath = "https://files.example:8080/storage" + filePath;
        newImageView.setTag(filePath);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( 150,150);
        layoutParams.setMargins(10, 10, 10, 10);
        newImageView.setLayoutParams(layoutParams);
        if (msgType == 5) {
            Glide.with(context).asBitmap().load(R.drawable.pdf).into(newImageView);
        } else {
            // Both network and memory caching are switched off, so every bind fetches the image
            // again; the no-photo icon covers both the loading state and the failed state.
            Picasso.get().load(filePath).resize(150,150).placeholder(Generic.getIcNoPhoto(context)).error(Generic.getIcNoPhoto(context)).networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(newImageView);
        }

        // The handler reads the URL from the clicked view's tag rather than from a captured
        // variable, so it opens the file this tile was built for.
        newImageView.setOnClickListener(view -> {

            if (msgType == 5) {

                // PDFs are handed to any app that handles ACTION_VIEW for the URL; startActivity
                // throws ActivityNotFoundException when no installed app can open it.
                String url = (String) view.getTag();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            } else {

                // The full-screen viewer gets its URL through this shared static list, not through
                // the intent. The list is therefore created if needed, emptied, and given just
                // this one URL before the activity starts.
                if (ConstantsResUserVar.urlStringArrayList == null)
                    ConstantsResUserVar.urlStringArrayList = new ArrayList<>();

                    ConstantsResUserVar.urlStringArrayList.clear();
                    ConstantsResUserVar.urlStringArrayList.add((String) view.getTag());

                    // The intent itself carries only two flags: showDownload set to true and
                    // isVideo set to 0.
                    Intent i = new Intent(context, ActivityFullScreenImage.class).putExtra("showDownload", true).putExtra("isVideo", 0);

                    context.startActivity(i);

                }
        });

        return newImageView;
    }

    /**
     * Lays out the paths in rows of three, each row a horizontal LinearLayout appended to the
     * container. It only adds views, so callers must empty the container first, as
     * onBindViewHolder does with removeAllViews. A null or empty array returns before the
     * container is touched. For 7 paths it builds ceil(7/3) = 3 rows, holding indices 0 to 2, 3 to
     * 5, and 6.
     */
    private void showImageRow(LinearLayout layoutContainer, String[] imageArrayList,int msgType) {
        if (imageArrayList == null || imageArrayList.length == 0) {
            return;
        }
        // Set visibility to visible
        layoutContainer.setVisibility(View.VISIBLE);

        // Calculate the number of rows needed
        int numberOfRows = (int) Math.ceil((double) imageArrayList.length / 3);

        // Loop through the rows and add them to the container
        for (int i = 0; i < numberOfRows; i++) {
            // Each row spans the container's width and wraps to its tiles' height; the tiles keep
            // their fixed 150 px size and 10 px margins.
            LinearLayout rowLayout = new LinearLayout(context);

            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Calculate the range of indices for the current row
            int startIndex = i * 3;
            // Math.min trims the last row: with 7 paths, row 2 runs from index 6 up to 7, which is
            // one tile.
            int endIndex = Math.min((i + 1) * 3, imageArrayList.length);

            // Loop through the items and create ImageViews
            for (int j = startIndex; j < endIndex; j++) {
                // Every tile gets the same msgType, so a grid is either all PDF icons or all
                // images.
                ImageView imageView = createImageView(imageArrayList[j],msgType);
                rowLayout.addView(imageView);
            }

            // Add the row to the container
            layoutContainer.addView(rowLayout);
        }
    }

    /**
     * Returns the position as the view type, so each position has its own type and RecyclerView
     * only hands a recycled holder back to the same position. onCreateViewHolder ignores the type
     * and inflates the same layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

            // Binding runs in a fixed order: bubble side and colors, name label, body by type,
            // profile photo, time labels, audio buttons, and last the marker formatting.
            // Formatting must come last because it reads the text that the earlier steps set.
            final AllMessages _ConvoModel = _ConversationArrayList.get(position);
            int msgtype = _ConvoModel.getMsgType();

        //2 - Image
        //3 - Audio
        //5 - PDF

            //for switch user to left and right
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_blank.getLayoutParams();
             // A message counts as outgoing only when both the sender ID and the sender type equal
             // the stored user's; the same ID under a different type is drawn as incoming.
             if (_ConvoModel.getSenderDTL().getSenderID() == activeUserDetails.getUserDTL().getUserID() && _ConvoModel.getSenderDTL().getSenderType() == activeUserDetails.getUserDTL().getUserType()) {
                holder.txtPdfOpen.setBackgroundResource(R.drawable.rounded_bg_button);
                 holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_outgoing_bubble);
                holder.tv_conve.setTextColor(context.getResources().getColor(R.color.white));
                 holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.white));
                 setMargins(holder.iv_image,5,0,0,5);
                holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.white));
                 holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_time_ago_right.setVisibility(View.VISIBLE);
                 holder.tv_time_ago_two.setVisibility(View.GONE);
                holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.white));
                 setMargins(holder.tv_conve,10,0,32,5);
                 // Outgoing bubbles get a 100 px left margin and hug the end edge; incoming
                 // bubbles mirror this with a 100 px right margin at the start edge.
                 setMargins(holder.rl_blank,100,5,5,5);
                 // ALIGN_PARENT_END exists only from API 17, so older devices fall back to the
                 // fixed right edge; the incoming branch does the same with start and left.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                     params.addRule(RelativeLayout.ALIGN_PARENT_END);
                 } else {
                     params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                 }
            } else {
                // Incoming rows swap which time label shows, tv_time_ago_two instead of
                // tv_time_ago_right; all three labels receive the same text later.
                holder.tv_time_ago_right.setVisibility(View.GONE);
                 holder.tv_time_ago_two.setVisibility(View.VISIBLE);
                holder.rl_blank.setBackgroundResource(R.drawable.shape_bg_incoming_bubble);
                holder.txtPdfOpen.setBackgroundResource(R.drawable.background_box_rectangle_app_color);
                holder.tv_conve.setTextColor(context.getResources().getColor(R.color.module));
                holder.tv_conve.setLinkTextColor(context.getResources().getColor(R.color.holiday_color));
                holder.tv_user_name.setTextColor(context.getResources().getColor(R.color.module));
                holder.tv_time_ago.setTextColor(context.getResources().getColor(R.color.module));
                holder.tv_text_with_img.setTextColor(context.getResources().getColor(R.color.module));
                holder.tv_text_with_audio.setTextColor(context.getResources().getColor(R.color.module));
                 setMargins(holder.iv_image,37,0,0,5);
                 setMargins(holder.tv_conve,50,0,0,5);
                 setMargins(holder.rl_blank,5,5,100,5);
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                     params.addRule(RelativeLayout.ALIGN_PARENT_START);
                 } else {
                     params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                 }
            }


            // Builds the name line from the sender type: 0 and 3 add the designation, 1 adds the
            // class, and 2 gives the name, "P/O", the child name and the class. Any other type
            // leaves the label with its previous text.
            switch (_ConvoModel.getSenderDTL().getSenderType()) {
                case 0:
                case 3:
                    holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + ", " + _ConvoModel.getSenderDTL().getDesignation());
                    break;
                case 1:
                   holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + ", " + _ConvoModel.getSenderDTL().getClassName());
                   break;

              case 2:
                      holder.tv_user_name.setText(_ConvoModel.getSenderDTL().getName() + " P/O " + _ConvoModel.getSenderDTL().getChildName() + "," + _ConvoModel.getSenderDTL().getClassName() );
                      break;
            }

            // Types 0, 1 and 4 go through this text path. A body containing both "https" and a
            // "\nLink" line is split in two: tv_conve takes everything up to the end of the link
            // line, and tv_conve1 takes the second blank-line-separated block. Any other body goes
            // whole into tv_conve, with tv_conve1 hidden.
            if(msgtype == 1 || msgtype == 4 ||msgtype == 0){
                try{
                if (_ConvoModel.getBody().contains("https")) {
                    if (_ConvoModel.getBody().contains("\nLink")) {


                        // Example: the body "Hello\nLink - L\n\nBye", where L contains https,
                        // splits into "Hello" and "L\n\nBye". msgbody[0] is L, so tv_conve shows
                        // "Hello\nLink - L", and newdata1 gives body1 as "Bye".
                        String[] newdata = _ConvoModel.getBody().split("\nLink - ");
                        String body = newdata[0] + "\nLink - ";

                        // The link ends at a blank line when the remainder has one, otherwise at
                        // the first CRLF.
                        String[] msgbody = newdata[1].contains("\n\n") ? newdata[1].split("\n\n") : newdata[1].split("\r\n");
                        body += msgbody[0];
                        String foundText = body;

                        // Splits the whole body on blank lines and keeps only block 1, so a third
                        // block and anything after it appears in neither view.
                        String[] newdata1 = _ConvoModel.getBody().contains("\n\n") ? _ConvoModel.getBody().split("\n\n") : _ConvoModel.getBody().split("\r\n\r\n");
                        String body1 = newdata1[1];

                        String link = foundText;
                        SpannableString str = new SpannableString(link);
                        // Every body set on tv_conve in this path gets a trailing space appended.
                        holder.tv_conve.setText(str + " ");
                        holder.tv_conve.setVisibility(View.VISIBLE);
                        holder.tv_conve1.setText("\n" + body1);
                        holder.tv_conve1.setVisibility(View.VISIBLE);
                        holder.txtPdfOpen.setVisibility(View.GONE);
                    } else {
                        holder.tv_conve.setText( _ConvoModel.getBody()+ " ");
                        holder.tv_conve.setVisibility(View.VISIBLE);
                        holder.tv_conve1.setVisibility(View.GONE);
                        holder.txtPdfOpen.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_conve.setText(_ConvoModel.getBody() + " ");
                    holder.tv_conve.setVisibility(View.VISIBLE);
                    holder.tv_conve1.setVisibility(View.GONE);
                    holder.txtPdfOpen.setVisibility(View.GONE);
                }
                }catch (IndexOutOfBoundsException ex){
                    holder.tv_conve.setText(_ConvoModel.getBody() + " ");
                    ex.getStackTrace();
                }
            }

            // Type 2 images: a non-empty caption goes to tv_text_with_img. With a filePaths array
            // the grid replaces iv_image; otherwise the single filePath is loaded into iv_image
            // through Glide.
            if (msgtype == 2) {
                holder.txtPdfOpen.setVisibility(View.GONE);
                holder.iv_image.setVisibility(View.VISIBLE);
                // The caption views only become visible when the body is non-null and non-empty.
                if (_ConvoModel.getBody()!=null && _ConvoModel.getBody().length() > 0) {
                    holder.tv_text_with_img.setVisibility(View.VISIBLE);
                    holder.tv_text_with_img1.setVisibility(View.VISIBLE);
                    holder.tv_text_with_img.setText(_ConvoModel.getBody());
                }
                if (_ConvoModel.getFilePaths() != null && (_ConvoModel.getFilePaths().length) != 0) {
                    holder.iv_image.setVisibility(View.GONE);
                    holder.ll_image3.setVisibility(View.VISIBLE);
                    // Clearing first matters because a holder can be bound again and showImageRow
                    // only appends.
                    holder.ll_image3.removeAllViews();
                    showImageRow(holder.ll_image3, _ConvoModel.getFilePaths(),msgtype);
                }else {
                    holder.iv_image.setVisibility(View.VISIBLE);
                    Glide
                        .with(context)
                        .load("https://files.example:8080/storage" + _ConvoModel.getFilePath())
                        .placeholder(Generic.getIcNoPhoto(context))
                        .into(holder.iv_image);
                }

                // Opens the single filePath full screen through the same static list that
                // createImageView uses; grid tiles carry their own listeners.
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ConstantsResUserVar.urlStringArrayList == null)
                            ConstantsResUserVar.urlStringArrayList = new ArrayList<>();
                        ConstantsResUserVar.urlStringArrayList.clear();
                        ConstantsResUserVar.urlStringArrayList.add("https://files.example:8080/storage" + _ConvoModel.getFilePath());
                        Intent i = new Intent(context, ActivityFullScreenImage.class).putExtra("showDownload", true).putExtra("isVideo", 0);
                        context.startActivity(i);
                    }
                });

            }else if (msgtype == 3 ) {
                // Type 3 shows the audio row and an optional caption; playback itself starts only
                // from iv_play below.
                holder.rl_c_music_item.setVisibility(View.VISIBLE);
                holder.txtPdfOpen.setVisibility(View.GONE);
                if (_ConvoModel.getBody()!=null && _ConvoModel.getBody().length() > 0) {
                    holder.tv_text_with_audio.setVisibility(View.VISIBLE);
                    holder.tv_text_with_audio.setText(_ConvoModel.getBody());
                }
            }else if (msgtype == 5) {
                // Type 5 PDFs: a null body shows "N/A" as the caption. A filePaths array becomes a
                // grid of PDF icons, each opening its own file; otherwise txtPdfOpen opens the
                // single filePath.
                SpannableString walal = null;
                if (_ConvoModel.getBody() != null) {
                    walal = new SpannableString(_ConvoModel.getBody());
                    holder.tv_text_with_img.setText(walal);
                } else {
                    holder.tv_text_with_img.setText("N/A");
                }
                    if (_ConvoModel.getFilePaths() != null && (_ConvoModel.getFilePaths().length) != 0) {
                        holder.iv_image.setVisibility(View.GONE);
                        holder.ll_image3.setVisibility(View.VISIBLE);
                        holder.ll_image3.removeAllViews();
                        showImageRow(holder.ll_image3, _ConvoModel.getFilePaths(),msgtype);
                    }
                else {
                    holder.tv_text_with_img.setVisibility(View.VISIBLE);
                    holder.tv_text_with_img1.setVisibility(View.VISIBLE);
                    holder.txtPdfOpen.setVisibility(View.VISIBLE);
                    holder.txtPdfOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is built at click time from the bound message, in the same
                            // prefix-plus-path form used for images.
                            String url = "https://files.example:8080/storage" + _ConvoModel.getFilePath();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            context.startActivity(i);
                        }
                    });

                }
            }
            // Every row loads its sender photo with Picasso, falling back to the large no-profile
            // icon while loading or on failure.
            Picasso.get()
                    .load("https://files.example:8080/storage" + _ConvoModel.getSenderDTL().getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(context))
                    .error(Generic.getIcNoProfileBig(context))
                    .into(holder.iv_profile_picture);
            // Generic.getTimeAgo turns the sentOn string into relative text, which is set on all
            // three time labels because only one of them is visible for each side. A
            // ParseException is printed and leaves the labels as they were.
            try {
                String receivedTimestamp = _ConvoModel.getSentOn();
                holder.tv_time_ago.setText(Generic.getTimeAgo("", receivedTimestamp));
                holder.tv_time_ago_two.setText(Generic.getTimeAgo("", receivedTimestamp));
                holder.tv_time_ago_right.setText(Generic.getTimeAgo("", receivedTimestamp));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The icons switch before loading. If playAudio throws, the error is printed
                    // and the icons switch back.
                    holder.iv_pause.setVisibility(View.VISIBLE);
                    holder.iv_play.setVisibility(View.GONE);
                   // The file URL is built from filePath. playAudio returns before the clip loads,
                   // so only errors thrown while setting up the player reach the catch, not later
                   // load failures.
                   playAudio("https://files.example:8080/storage" + _ConvoModel.getFilePath(), holder.seekBarProgress,holder);
                }catch (Exception e){
                    e.printStackTrace();
                    holder.iv_pause.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.VISIBLE);
                }
            }
        });

        // Uses stop() rather than pause(), so pressing play again goes through playAudio and
        // starts the clip from the beginning with a fresh player.
        holder.iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the player is shared, the pause button of any row stops whichever clip
                // is currently playing.
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                    holder.iv_pause.setVisibility(View.GONE);
                    holder.iv_play.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs three formatting passes on tv_conve, in the order bold, italic, underline. Each
        // pass finds marker positions on the current text with the ActivityComposeMessageSms
        // helpers, adds spans between paired start and end indexes, then deletes the two marker
        // characters of each pair. Later passes search the text left after earlier passes removed
        // their markers, so the order decides which indexes are valid.
        if (!holder.tv_conve.getText().toString().equals("")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tv_conve.getText());
            // An exception from any pass is swallowed. The view keeps the text from the last
            // setText that completed, possibly with some markers formatted and others still
            // visible.
            try {

                //For bold
                String content = holder.tv_conve.getText().toString();
                List<Integer> startSymbolIndexes = ActivityComposeMessageSms.boldFindStartIndexes(content);
                List<Integer> endSymbolIndexes = ActivityComposeMessageSms.boldFindEndStarIndexes(content);
                Log.v("Okkkkk", "Word Start Indexes BOLD : " + startSymbolIndexes);
                Log.v("Okkkkk", "Word End Indexes BOLD : " + endSymbolIndexes);
                // Start and end indexes are paired by list position; a start index with no end at
                // the same position is skipped.
                if (startSymbolIndexes.size() >= 1 && endSymbolIndexes.size() >= 1) {
                    for (int i = 0; i < startSymbolIndexes.size(); i++) {
                        int startValue = startSymbolIndexes.get(i);

                        if (i < endSymbolIndexes.size()) {
                            int endValue = endSymbolIndexes.get(i);
                            // The span covers the range from the start index up to the end index,
                            // exclusive; deleting the markers afterwards shrinks the span along
                            // with the text.
                            builder.setSpan(new StyleSpan(Typeface.BOLD), startValue, endValue, 1);
                        }
                    }
                }

                holder.tv_conve.setText(builder);

                // Markers are removed in a separate builder after the spans are set, so the
                // indexes from the helpers still refer to the text they were computed on.
                SpannableStringBuilder builder1 = new SpannableStringBuilder(holder.tv_conve.getText());

                int removedCount = 0; // Variable to keep track of removed characters
                if (startSymbolIndexes.size() >= 1 && endSymbolIndexes.size() >= 1) {
                    for (int i = 0; i < startSymbolIndexes.size(); i++) {
                        int startValue = startSymbolIndexes.get(i);

                        if (i < endSymbolIndexes.size()) {
                            int endValue = endSymbolIndexes.get(i);

                            // Each earlier pair removed two characters, so indexes shift left by
                            // removedCount. Deleting at start s moves the original end character
                            // at e to e-1, which is exactly what the second delete removes.
                            // Example: the pairs (2,5) and (8,11) delete original positions 2 and
                            // 5, then 8 and 11.
                            startValue -= removedCount;
                            builder1.delete(startValue, startValue + 1);

                            endValue -= removedCount;
                            builder1.delete(endValue - 1, endValue); // Adjusted index

                            removedCount += 2; // Increment removedCount
                        }
                    }
                }
                holder.tv_conve.setText(builder1);



                //For italics

                SpannableStringBuilder builder2 = new SpannableStringBuilder(holder.tv_conve.getText());
                // Italic markers are searched in the text as it stands after the bold markers were
                // deleted, so these indexes match that shorter text.
                String content2 = holder.tv_conve.getText().toString();
                List<Integer> startSymbolIndexes2 = ActivityComposeMessageSms.italicFindStartIndexes(content2);
                List<Integer> endSymbolIndexes2 = ActivityComposeMessageSms.italicFindEndStarIndexes(content2);
                Log.v("Okkkkk", "Word Start Indexes Italic : " + startSymbolIndexes2);
                Log.v("Okkkkk", "Word End Indexes Italic : " + endSymbolIndexes2);
                if (startSymbolIndexes2.size() >= 1 && endSymbolIndexes2.size() >= 1) {
                    for (int i = 0; i < startSymbolIndexes2.size(); i++) {
                        int startValue = startSymbolIndexes2.get(i);

                        if (i < endSymbolIndexes2.size()) {
                            int endValue = endSymbolIndexes2.get(i);
                            // Pairs are matched by list position here too; a start without a
                            // matching end gets no span.
                            builder2.setSpan(new StyleSpan(Typeface.ITALIC), startValue, endValue, 1);
                        }
                    }
                }

                holder.tv_conve.setText(builder2);
                SpannableStringBuilder builder3 = new SpannableStringBuilder(holder.tv_conve.getText());

                int removedCount2 = 0; // Variable to keep track of removed characters
                if (startSymbolIndexes2.size() >= 1 && endSymbolIndexes2.size() >= 1) {
                    for (int i = 0; i < startSymbolIndexes2.size(); i++) {
                        int startValue = startSymbolIndexes2.get(i);

                        if (i < endSymbolIndexes2.size()) {
                            int endValue = endSymbolIndexes2.get(i);

                            // Uses the same shift-and-delete scheme as the bold pass, with its own
                            // counter starting at zero because these indexes already exclude the
                            // bold markers.
                            startValue -= removedCount2;
                            builder3.delete(startValue, startValue + 1);

                            endValue -= removedCount2;
                            builder3.delete(endValue - 1, endValue); // Adjusted index

                            removedCount2 += 2; // Increment removedCount
                        }
                    }
                }
                holder.tv_conve.setText(builder3);


                //For strikethrough (shown underlined)

                SpannableStringBuilder builder4 = new SpannableStringBuilder(holder.tv_conve.getText());
                // These indexes are found after both the bold and the italic markers have been
                // removed.
                String content3 = holder.tv_conve.getText().toString();
                List<Integer> startSymbolIndexes3 = ActivityComposeMessageSms.strikethroughFindStartIndexes(content3);
                List<Integer> endSymbolIndexes3 = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(content3);
                Log.v("Okkkkk", "Word Start Indexes strikethrough : " + startSymbolIndexes3);
                Log.v("Okkkkk", "Word End Indexes strikethrough : " + endSymbolIndexes3);
                if (startSymbolIndexes3.size() >= 1 && endSymbolIndexes3.size() >= 1) {
                    for (int i = 0; i < startSymbolIndexes3.size(); i++) {
                        int startValue = startSymbolIndexes3.get(i);

                        if (i < endSymbolIndexes3.size()) {
                            int endValue = endSymbolIndexes3.get(i);
                            builder4.setSpan(new UnderlineSpan(), startValue, endValue, 1);
                        }
                    }
                }

                holder.tv_conve.setText(builder4);
                SpannableStringBuilder builder5 = new SpannableStringBuilder(holder.tv_conve.getText());

                int removedCount3 = 0; // Variable to keep track of removed characters
                if (startSymbolIndexes3.size() >= 1 && endSymbolIndexes3.size() >= 1) {
                    for (int i = 0; i < startSymbolIndexes3.size(); i++) {
                        int startValue = startSymbolIndexes3.get(i);

                        if (i < endSymbolIndexes3.size()) {
                            int endValue = endSymbolIndexes3.get(i);

                            // The counter starts again at zero and grows by two per pair, for the
                            // same reason as in the earlier passes.
                            startValue -= removedCount3;
                            builder5.delete(startValue, startValue + 1);

                            endValue -= removedCount3;
                            builder5.delete(endValue - 1, endValue); // Adjusted index

                            removedCount3 += 2; // Increment removedCount
                        }
                    }
                }
                holder.tv_conve.setText(builder5);


            } catch (Exception e) {
            }
        }

            // The audio caption gets the same three passes as tv_conve, in the same order, and
            // they are skipped when its text is empty.
            if (!holder.tv_text_with_audio.getText().toString().equals("")) {
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.tv_text_with_audio.getText());
                // As above, any exception leaves the caption as last set, possibly only partly
                // formatted.
                try {

                    //For bold
                    String content = holder.tv_text_with_audio.getText().toString();
                    List<Integer> startSymbolIndexes = ActivityComposeMessageSms.boldFindStartIndexes(content);
                    List<Integer> endSymbolIndexes = ActivityComposeMessageSms.boldFindEndStarIndexes(content);
                    Log.v("Okkkkk", "Word Start Indexes BOLD : " + startSymbolIndexes);
                    Log.v("Okkkkk", "Word End Indexes BOLD : " + endSymbolIndexes);
                    if (startSymbolIndexes.size() >= 1 && endSymbolIndexes.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes.size(); i++) {
                            int startValue = startSymbolIndexes.get(i);

                            if (i < endSymbolIndexes.size()) {
                                int endValue = endSymbolIndexes.get(i);
                                builder.setSpan(new StyleSpan(Typeface.BOLD), startValue, endValue, 1);
                            }
                        }
                    }

                    holder.tv_text_with_audio.setText(builder);
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                    int removedCount = 0; // Variable to keep track of removed characters
                    if (startSymbolIndexes.size() >= 1 && endSymbolIndexes.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes.size(); i++) {
                            int startValue = startSymbolIndexes.get(i);

                            if (i < endSymbolIndexes.size()) {
                                int endValue = endSymbolIndexes.get(i);

                                startValue -= removedCount;
                                builder1.delete(startValue, startValue + 1);

                                endValue -= removedCount;
                                builder1.delete(endValue - 1, endValue); // Adjusted index

                                removedCount += 2; // Increment removedCount
                            }
                        }
                    }
                    holder.tv_text_with_audio.setText(builder1);



                    //For italics

                    SpannableStringBuilder builder2 = new SpannableStringBuilder(holder.tv_text_with_audio.getText());
                    // Italic indexes are found in the caption after the bold markers were deleted.
                    String content2 = holder.tv_text_with_audio.getText().toString();
                    List<Integer> startSymbolIndexes2 = ActivityComposeMessageSms.italicFindStartIndexes(content2);
                    List<Integer> endSymbolIndexes2 = ActivityComposeMessageSms.italicFindEndStarIndexes(content2);
                    Log.v("Okkkkk", "Word Start Indexes Italic : " + startSymbolIndexes2);
                    Log.v("Okkkkk", "Word End Indexes Italic : " + endSymbolIndexes2);
                    if (startSymbolIndexes2.size() >= 1 && endSymbolIndexes2.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes2.size(); i++) {
                            int startValue = startSymbolIndexes2.get(i);

                            if (i < endSymbolIndexes2.size()) {
                                int endValue = endSymbolIndexes2.get(i);
                                builder2.setSpan(new StyleSpan(Typeface.ITALIC), startValue, endValue, 1);
                            }
                        }
                    }

                    holder.tv_text_with_audio.setText(builder2);
                    SpannableStringBuilder builder3 = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                    int removedCount2 = 0; // Variable to keep track of removed characters
                    if (startSymbolIndexes2.size() >= 1 && endSymbolIndexes2.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes2.size(); i++) {
                            int startValue = startSymbolIndexes2.get(i);

                            if (i < endSymbolIndexes2.size()) {
                                int endValue = endSymbolIndexes2.get(i);

                                startValue -= removedCount2;
                                builder3.delete(startValue, startValue + 1);

                                endValue -= removedCount2;
                                builder3.delete(endValue - 1, endValue); // Adjusted index

                                removedCount2 += 2; // Increment removedCount
                            }
                        }
                    }
                    holder.tv_text_with_audio.setText(builder3);


                    //For strikethrough (shown underlined)

                    SpannableStringBuilder builder4 = new SpannableStringBuilder(holder.tv_text_with_audio.getText());
                    String content3 = holder.tv_text_with_audio.getText().toString();
                    List<Integer> startSymbolIndexes3 = ActivityComposeMessageSms.strikethroughFindStartIndexes(content3);
                    List<Integer> endSymbolIndexes3 = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(content3);
                    Log.v("Okkkkk", "Word Start Indexes strikethrough : " + startSymbolIndexes3);
                    Log.v("Okkkkk", "Word End Indexes strikethrough : " + endSymbolIndexes3);
                    if (startSymbolIndexes3.size() >= 1 && endSymbolIndexes3.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes3.size(); i++) {
                            int startValue = startSymbolIndexes3.get(i);

                            if (i < endSymbolIndexes3.size()) {
                                int endValue = endSymbolIndexes3.get(i);
                                builder4.setSpan(new UnderlineSpan(), startValue, endValue, 1);
                            }
                        }
                    }

                    holder.tv_text_with_audio.setText(builder4);
                    SpannableStringBuilder builder5 = new SpannableStringBuilder(holder.tv_text_with_audio.getText());

                    // The counter restarts because these indexes were computed on the text after
                    // italic removal.
                    int removedCount3 = 0; // Variable to keep track of removed characters
                    if (startSymbolIndexes3.size() >= 1 && endSymbolIndexes3.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes3.size(); i++) {
                            int startValue = startSymbolIndexes3.get(i);

                            if (i < endSymbolIndexes3.size()) {
                                int endValue = endSymbolIndexes3.get(i);

                                startValue -= removedCount3;
                                builder5.delete(startValue, startValue + 1);

                                endValue -= removedCount3;
                                builder5.delete(endValue - 1, endValue); // Adjusted index

                                removedCount3 += 2; // Increment removedCount
                            }
                        }
                    }
                    holder.tv_text_with_audio.setText(builder5);


                } catch (Exception e) {
                }
            }

            // The image or PDF caption gets the same three passes; for type 5 with a null body
            // they run on "N/A".
            if (!holder.tv_text_with_img.getText().toString().equals("")) {
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.tv_text_with_img.getText());
                try {

                    //For bold
                    String content = holder.tv_text_with_img.getText().toString();
                    List<Integer> startSymbolIndexes = ActivityComposeMessageSms.boldFindStartIndexes(content);
                    List<Integer> endSymbolIndexes = ActivityComposeMessageSms.boldFindEndStarIndexes(content);
                    Log.v("Okkkkk", "Word Start Indexes BOLD : " + startSymbolIndexes);
                    Log.v("Okkkkk", "Word End Indexes BOLD : " + endSymbolIndexes);
                    if (startSymbolIndexes.size() >= 1 && endSymbolIndexes.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes.size(); i++) {
                            int startValue = startSymbolIndexes.get(i);

                            if (i < endSymbolIndexes.size()) {
                                int endValue = endSymbolIndexes.get(i);
                                builder.setSpan(new StyleSpan(Typeface.BOLD), startValue, endValue, 1);
                            }
                        }
                    }

                    holder.tv_text_with_img.setText(builder);
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                    int removedCount = 0; // Variable to keep track of removed characters
                    if (startSymbolIndexes.size() >= 1 && endSymbolIndexes.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes.size(); i++) {
                            int startValue = startSymbolIndexes.get(i);

                            if (i < endSymbolIndexes.size()) {
                                int endValue = endSymbolIndexes.get(i);

                                startValue -= removedCount;
                                builder1.delete(startValue, startValue + 1);

                                endValue -= removedCount;
                                builder1.delete(endValue - 1, endValue); // Adjusted index

                                removedCount += 2; // Increment removedCount
                            }
                        }
                    }
                    holder.tv_text_with_img.setText(builder1);



                    //For italics

                    SpannableStringBuilder builder2 = new SpannableStringBuilder(holder.tv_text_with_img.getText());
                    // The italic search again runs on the caption after the bold markers are gone.
                    String content2 = holder.tv_text_with_img.getText().toString();
                    List<Integer> startSymbolIndexes2 = ActivityComposeMessageSms.italicFindStartIndexes(content2);
                    List<Integer> endSymbolIndexes2 = ActivityComposeMessageSms.italicFindEndStarIndexes(content2);
                    Log.v("Okkkkk", "Word Start Indexes Italic : " + startSymbolIndexes2);
                    Log.v("Okkkkk", "Word End Indexes Italic : " + endSymbolIndexes2);
                    if (startSymbolIndexes2.size() >= 1 && endSymbolIndexes2.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes2.size(); i++) {
                            int startValue = startSymbolIndexes2.get(i);

                            if (i < endSymbolIndexes2.size()) {
                                int endValue = endSymbolIndexes2.get(i);
                                builder2.setSpan(new StyleSpan(Typeface.ITALIC), startValue, endValue, 1);
                            }
                        }
                    }

                    holder.tv_text_with_img.setText(builder2);
                    SpannableStringBuilder builder3 = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                    int removedCount2 = 0; // Variable to keep track of removed characters
                    if (startSymbolIndexes2.size() >= 1 && endSymbolIndexes2.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes2.size(); i++) {
                            int startValue = startSymbolIndexes2.get(i);

                            if (i < endSymbolIndexes2.size()) {
                                int endValue = endSymbolIndexes2.get(i);

                                startValue -= removedCount2;
                                builder3.delete(startValue, startValue + 1);

                                endValue -= removedCount2;
                                builder3.delete(endValue - 1, endValue); // Adjusted index

                                removedCount2 += 2; // Increment removedCount
                            }
                        }
                    }
                    holder.tv_text_with_img.setText(builder3);


                    //For strikethrough (shown underlined)

                    SpannableStringBuilder builder4 = new SpannableStringBuilder(holder.tv_text_with_img.getText());
                    String content3 = holder.tv_text_with_img.getText().toString();
                    List<Integer> startSymbolIndexes3 = ActivityComposeMessageSms.strikethroughFindStartIndexes(content3);
                    List<Integer> endSymbolIndexes3 = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(content3);
                    Log.v("Okkkkk", "Word Start Indexes strikethrough : " + startSymbolIndexes3);
                    Log.v("Okkkkk", "Word End Indexes strikethrough : " + endSymbolIndexes3);
                    if (startSymbolIndexes3.size() >= 1 && endSymbolIndexes3.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes3.size(); i++) {
                            int startValue = startSymbolIndexes3.get(i);

                            if (i < endSymbolIndexes3.size()) {
                                int endValue = endSymbolIndexes3.get(i);
                                builder4.setSpan(new UnderlineSpan(), startValue, endValue, 1);
                            }
                        }
                    }

                    holder.tv_text_with_img.setText(builder4);
                    SpannableStringBuilder builder5 = new SpannableStringBuilder(holder.tv_text_with_img.getText());

                    // Each pair removes two characters, and the counter shifts later pairs by that
                    // amount.
                    int removedCount3 = 0; // Variable to keep track of removed characters
                    if (startSymbolIndexes3.size() >= 1 && endSymbolIndexes3.size() >= 1) {
                        for (int i = 0; i < startSymbolIndexes3.size(); i++) {
                            int startValue = startSymbolIndexes3.get(i);

                            if (i < endSymbolIndexes3.size()) {
                                int endValue = endSymbolIndexes3.get(i);

                                startValue -= removedCount3;
                                builder5.delete(startValue, startValue + 1);

                                endValue -= removedCount3;
                                builder5.delete(endValue - 1, endValue); // Adjusted index

                                removedCount3 += 2; // Increment removedCount
                            }
                        }
                    }
                    holder.tv_text_with_img.setText(builder5);


                } catch (Exception e) {
                }
            }

    }


    /**
     * The row count comes straight from the held list, so it reflects any changes the caller made
     * to it.
     */
    @Override
    public int getItemCount() {
        return _ConversationArrayList.size();
    }


    /**
     * Cancels every queued seek-bar update and releases the old player, then creates a new static
     * player for url with listeners bound to this row's holder, and starts asynchronous
     * preparation. Playback begins in onPrepared, so the method returns before any audio is
     * loaded; setDataSource may throw IOException to the caller.
     */
    private void playAudio(String url,final SeekBar seekBarProgress,ViewHolder holder) throws IOException {
        handler.removeCallbacksAndMessages(null);
        killMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                 // The buffered percent goes to the secondary progress, so it shows behind the
                 // playback position.
                 seekBarProgress.setSecondaryProgress(percent);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the clip ends, the row's icons flip back to play; the seek-bar updater then
                // stops on its next tick because isPlaying is false.
                holder.iv_pause.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.VISIBLE);
            }
        });
        mediaPlayer.setDataSource(url);
        // prepareAsync() returns at once and the clip starts in onPrepared, where getDuration has
        // the prepared state.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
        // Example: 125000 ms gives 125 s, so minutes is 2 and seconds is 5, shown as "2.5"; the
        // seconds are not zero-padded.
        mediaFileLengthInMilliseconds = mp.getDuration();
        long minutes = (mediaFileLengthInMilliseconds / 1000) / 60;
        long seconds = (mediaFileLengthInMilliseconds / 1000) % 60;

         holder.tv_music_duration.setText(minutes+"."+seconds);

        // A freshly prepared player is not playing, so this branch starts playback.
        if(!mp.isPlaying()){
            mp.start();
        }else {
            mp.stop();
        }
        // Starts the self-rescheduling updater for this row's bar.
        primarySeekBarProgressUpdater(seekBarProgress);
            }
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * Starts the shared player directly with no prepare step, so mediaPlayer must already hold a
     * prepared clip.
     */
    private void playLocalAudio() throws Exception {
        mediaPlayer.start();
    }



    /**
     * release() frees the native player, but the static field still points at the released object
     * until playAudio assigns a new one. Exceptions from release are printed and ignored, so a new
     * player can still be created.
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
     * Sets the bar to elapsed time over duration as a percentage: at 30000 ms of a 120000 ms clip
     * this is 0.25 × 100 = 25. While the player keeps playing, the method posts itself again one
     * second later, so updates stop on their own once playback ends or is stopped.
     */
    private void primarySeekBarProgressUpdater(final SeekBar seekBarProgress) {
        seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
        if (mediaPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                @Override
                public void run() {
                    primarySeekBarProgressUpdater(seekBarProgress);
                }
            };
            // Posted on the shared handler, so playAudio's removeCallbacksAndMessages(null)
            // cancels this chain when another clip starts.
            handler.postDelayed(notification, 1000);
        }

    }
}
