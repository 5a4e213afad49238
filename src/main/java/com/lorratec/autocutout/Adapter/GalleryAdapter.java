/*
 * Shows a list of saved image files as gallery rows, where each row has a thumbnail and buttons to
 * share, set as wallpaper, or delete. A ListView-style host asks the adapter for rows through
 * getCount and getView. getView inflates or reuses a row, and it binds a confirmation dialog to
 * each button for that row's position. Confirming a dialog calls shareImage, setWallpaper, or
 * deletes the file in place. The path list comes from the caller and is shared with it, so a
 * deletion here also shrinks the caller's list.
 */
package com.lorratec.autocutout.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.Glob;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty default with the caller's list, so row count, lookups
     * and removals all act on that one list.
     */
    ArrayList<String> imagegallary = new ArrayList<>();
    View vi;
    MediaMetadataRetriever metaRetriever;
    private static LayoutInflater inflater = null;
    private Activity dactivity;
    private int imageSize;
    SparseBooleanArray mSparseBooleanArray;

    @SuppressLint("WrongConstant")
    public GalleryAdapter(Activity myVideoActivity, ArrayList<String> imagegallary) {
        this.dactivity = myVideoActivity;
        this.imagegallary = imagegallary;
        this.inflater = (LayoutInflater) this.dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(this.imagegallary.size());
    }

    @Override
    public int getCount() {
        return imagegallary.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the file path, so code that needs the path must index
        // imagegallary itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(final int parentPos, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once and stored in the tag. Reused rows read those cached views back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(dactivity).inflate(
                    R.layout.list_gallery, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.imgIcon = (ImageView) convertView
                    .findViewById(R.id.imgIcon);
            viewHolder.imgDelete = (ImageView) convertView
                    .findViewById(R.id.imgDelete);
            viewHolder.imgShare = (ImageView) convertView
                    .findViewById(R.id.imgShare);
            viewHolder.imgSetAs = (ImageView) convertView
                    .findViewById(R.id.imgSetAs);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every bind, not only at inflation. A recycled row would
        // otherwise keep the previous row's parentPos and act on the wrong file.
        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(dactivity);
                builder1.setTitle("Share");
                builder1.setMessage("Do You Want to Share ?");
                builder1.setCancelable(false);

                builder1.setPositiveButton(
                        "Yes",
                        new ShareYesListener());
                builder1.setNegativeButton(
                        "No",
                        new ShareNoListener());

                AlertDialog alert11 = builder1.create();
                alert11.show();

            }

            class ShareYesListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The shared text joins the app name and link from Glob, and the image is the
                    // path at this row's position.
                    shareImage(Glob.app_name + " Created By : " + Glob.app_link, imagegallary.get(parentPos));
                }
            }

            class ShareNoListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        });

        viewHolder.imgSetAs.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(dactivity);
                builder1.setTitle("Set As");
                builder1.setMessage("Do You Want to Set As Wallpaper ?");
                builder1.setCancelable(false);

                builder1.setPositiveButton(
                        "Yes",
                        new SetAsYesListener());
                builder1.setNegativeButton(
                        "No",
                        new SetAsNoListener());

                AlertDialog alert11 = builder1.create();
                alert11.show();

            }

            class SetAsYesListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The row's path is passed on, and setWallpaper decodes and applies that file.
                    setWallpaper("Diversity", imagegallary.get(parentPos));
                }
            }

            class SetAsNoListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        });
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(dactivity);
                builder1.setTitle("Delete");
                builder1.setMessage("Do You Want to Delete ?");
                builder1.setCancelable(false);
                builder1.setPositiveButton(
                        "Yes",
                        new DeleteYesListener());
                builder1.setNegativeButton(
                        "No",
                        new DeleteNoListener());

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }

            class DeleteYesListener implements DialogInterface.OnClickListener {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The file is deleted from disk only if it exists, but the list entry is
                    // removed either way. notifyDataSetChanged then rebinds the visible rows. For
                    // example, deleting position 1 of three paths moves the old position 2 to
                    // index 1, and its buttons get the new index.
                    File file = new File(imagegallary.get(parentPos));
                    if (file.exists())
                        file.delete();
                    imagegallary.remove(parentPos);
                    notifyDataSetChanged();
                    // Once the last path is removed, a long toast tells the user the gallery is
                    // now empty.
                    if (imagegallary.size() == 0) {
                        Toast.makeText(dactivity, "No Image Found..", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }

            class DeleteNoListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        });
        // Glide loads the image from its file path and places it into the thumbnail. Binding a
        // reused row starts a new load into the same ImageView.
        Glide.with(dactivity)
                .load(imagegallary.get(parentPos))
                .into(viewHolder.imgIcon);

        System.gc();
        return convertView;

    }

    /**
     * Reads the current display size and decodes the whole file at ARGB_8888, which takes four
     * bytes per pixel. For example, a 1080x1920 image needs about 8.3 MB. The bitmap is handed to
     * WallpaperManager, and then half the display size is suggested, so a 1080x2340 screen gives
     * 540x1170. If the manager throws an IOException, the stack trace is printed and no toast
     * appears.
     */
    @SuppressLint("WrongConstant")
    private void setWallpaper(String title, String image) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(dactivity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        dactivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        try {
            BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
            bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap Backbitmap = BitmapFactory.decodeFile(image, bitmapFatoryOptions);
            myWallpaperManager.setBitmap(Backbitmap);
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(dactivity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the file first, so that the completion callback receives a
     * content Uri for it. The share intent is only built once that Uri exists.
     */
    public void shareImage(final String text, String image) {
        MediaScannerConnection.scanFile(dactivity,
                new String[]{image}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @SuppressLint("WrongConstant")
                    public void onScanCompleted(String path, Uri uri) {
                        // Builds an ACTION_SEND intent with a generic image type, the caption
                        // text, and the scanned Uri as the stream. It then shows a chooser so the
                        // user can pick the receiving app.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the chooser's target
                        // as its own document task rather than inside this activity's task.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        dactivity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }
                });
    }

    /**
     * Holds the row's child views after the first findViewById lookups, so rebinding a recycled
     * row only needs getTag.
     */
    static class ViewHolder {
        TextView txtTitle, txtDuration;
        ImageView imgIcon, imgShare, imgDelete, imgSetAs;
    }


}
