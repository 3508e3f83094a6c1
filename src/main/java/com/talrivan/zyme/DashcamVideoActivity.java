/*
 * Reads the file names of the Movies folder once when the screen is created, lists them, and plays
 * the tapped file in the VideoView.
 */
package com.talrivan.zyme;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.talrivan.zyme.utility.UtilityMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the videos DashcamActivity recorded, newest first, and plays the one tapped.
 */
public class DashcamVideoActivity extends AppCompatActivity {

    VideoView videoView;
    ListView listView;
    List<File> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashcam_video);
        videoView = (VideoView) findViewById(R.id.vv_dashcam_player);
        listView = (ListView) findViewById(R.id.lv_dashcam_videos);
        listView.setEmptyView(findViewById(R.id.tv_dashcam_video_none));
        UtilityMethod.setClevertap("Dashcam Video Activity", this);

        // listFiles returns null when the folder cannot be read, so the list then stays empty and
        // the empty view shows.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        if (files != null) {
            videos.addAll(Arrays.asList(files));
        }
        // The file names carry the recording time, so reverse name order is newest first.
        Collections.sort(videos, Collections.<File>reverseOrder());
        // The names are built in the same order as videos, so a list position indexes the right
        // File.
        List<String> names = new ArrayList<>();
        for (File video : videos) {
            names.add(video.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A new tap replaces the current video's path and starts the new file from its
                // beginning.
                videoView.setVideoPath(videos.get(position).getAbsolutePath());
                videoView.start();
            }
        });
    }
}
