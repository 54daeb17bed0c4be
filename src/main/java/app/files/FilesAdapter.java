/*
 * Adapts an array of files to a RecyclerView, showing each file's name in a TextView row inflated
 * from list_item_file. Each bind attaches a new FileClickListener that holds the adapter and that
 * row's file. setFiles replaces the array that getItemCount and onBindViewHolder read.
 */
package app.files;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FileCallback;

import com.androidvip.ddgui.R;

import java.io.File;

/**
 * Lists files by name, one row each. A row's click goes through FileClickListener to callback.
 */
public final class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.Row> {
   private File[] files;
   private final Activity activity;
   public FileCallback callback;

   public FilesAdapter(File[] files, Activity activity, FileCallback callback) {
      this.files = files;
      this.activity = activity;
      this.callback = callback;
   }

   public final void setFiles(File[] files) {
      this.files = files;
   }

   public Row onCreateViewHolder(ViewGroup parent, int viewType) {
      // The cast holds only while list_item_file's root view is a TextView; any other root throws
      // ClassCastException here.
      return new Row((TextView)activity.getLayoutInflater().inflate(R.layout.list_item_file, parent, false));
   }

   public void onBindViewHolder(Row row, int position) {
      File file = files[position];
      row.name.setText(file.getName());
      // A listener is set on every bind because a recycled row now shows a different file.
      row.name.setOnClickListener(new FileClickListener(this, file));
   }

   public int getItemCount() {
      return files.length;
   }

   public static final class Row extends RecyclerView.ViewHolder {
      final TextView name;

      Row(TextView name) {
         super(name);
         this.name = name;
      }
   }
}
