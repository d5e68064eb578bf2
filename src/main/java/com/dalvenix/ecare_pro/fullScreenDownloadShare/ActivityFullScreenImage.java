package com.dalvenix.ecare_pro.fullScreenDownloadShare;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.squareup.picasso.Picasso;

/**
 * Shows one picture over the whole screen. Its callers put the picture's URL first in
 * ConstantsResUserVar.urlStringArrayList (extras showDownload and isVideo come with it).
 */
public class ActivityFullScreenImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        if (ConstantsResUserVar.urlStringArrayList != null && !ConstantsResUserVar.urlStringArrayList.isEmpty()) {
            Picasso.get().load(ConstantsResUserVar.urlStringArrayList.get(0)).into(image);
        }
        image.setOnClickListener(v -> finish());
    }
}
