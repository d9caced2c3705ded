/*
 * Dialog fragment that shows a title and two text choices in the bundled irs.ttf font and passes
 * the tapped choice to the hosting activity. The host is cast to ShareListener in onAttach, which
 * runs before onCreateView, so the typeface and listener are ready when the views are built and
 * wired to this click handler.
 */
package net.elvotro.falgir.objects;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.elvotro.falgir.R;

/**
 * Two-choice app-share dialog: the installed package file, or a text with the store link. The
 * hosting activity must implement ShareListener. A choice closes the dialog.
 */
public class MyDialog extends DialogFragment implements View.OnClickListener {

  public TextView fileTextView, linkTextView;
  public Context context;
  public Typeface typeface;
  public ShareListener listener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
    // A host that does not implement ShareListener throws ClassCastException here.
    listener = (ShareListener) activity;
    typeface = Typeface.createFromAsset(activity.getAssets(), "irs.ttf");
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.mydialog_text_file) {
      listener.onFileAction();
    } else if (view.getId() == R.id.mydialog_text_link) {
      listener.onLinkAction();
    }
    // The dialog closes after the callback, so the host acts while the fragment is still attached.
    dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the root's layout attributes are not resolved against a
    // container.
    View v = inflater.inflate(R.layout.mydialog, null);

    getDialog().setTitle("اشتراک گذاری برنامه");

    TextView titleTextView = v.findViewById(R.id.mydialog_text);
    titleTextView.setTypeface(typeface);

    fileTextView = v.findViewById(R.id.mydialog_text_file);
    fileTextView.setTypeface(typeface);
    fileTextView.setOnClickListener(this);

    linkTextView = v.findViewById(R.id.mydialog_text_link);
    linkTextView.setTypeface(typeface);
    linkTextView.setOnClickListener(this);

    return v;
  }

  public interface ShareListener {
    void onFileAction();

    void onLinkAction();
  }
}
