/*
 * Shows a small rating dialog with three text choices and forwards the chosen one to the hosting
 * activity through RatingListener. The host is cast to that interface, so a host that does not
 * implement it fails with ClassCastException. Each click is routed by view id to one listener
 * method.
 */
package net.elvotro.falgir;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Rating_dialog extends DialogFragment implements View.OnClickListener {

  public TextView awesomeTextView, badTextView, nextTimeTextView;
  public Context context;
  public Typeface typeface;
  /**
   * The hosting activity, set either in onAttach or in the fallback in onCreateView.
   */
  public RatingListener listener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
    listener = (RatingListener) activity;
    typeface = Typeface.createFromAsset(activity.getAssets(), "irs.ttf");
  }

  @Override
  public void onClick(View view) {
    // Routed by view id. Clicks from any other view do nothing, and nothing here dismisses the
    // dialog.
    if (view.getId() == R.id.rating_text_awesome) {
      listener.onAwesomeClicked();

    } else if (view.getId() == R.id.rating_text_bad) {
      listener.onBadClicked();
    } else if (view.getId() == R.id.rating_text_nexttime) {
      listener.onNextTimeClicked();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // If onAttach left these fields unset, they are filled the same way from getActivity().
    if (context == null) {
      context = getActivity();
      listener = (RatingListener) context;
      typeface = Typeface.createFromAsset(context.getAssets(), "irs.ttf");
    }

    View v = inflater.inflate(R.layout.rating, null);

    // Sets the title on the dialog this fragment shows.
    getDialog().setTitle("ثبت امتیاز");

    TextView titleTextView = v.findViewById(R.id.rating_text);
    titleTextView.setTypeface(typeface);

    awesomeTextView = v.findViewById(R.id.rating_text_awesome);
    awesomeTextView.setTypeface(typeface);
    awesomeTextView.setOnClickListener(this);

    badTextView = v.findViewById(R.id.rating_text_bad);
    badTextView.setTypeface(typeface);
    badTextView.setOnClickListener(this);

    nextTimeTextView = v.findViewById(R.id.rating_text_nexttime);
    nextTimeTextView.setTypeface(typeface);
    nextTimeTextView.setOnClickListener(this);

    return v;
  }

  /**
   * The host activity implements this to receive the three choices.
   */
  public interface RatingListener {
    void onAwesomeClicked();

    void onBadClicked();

    void onNextTimeClicked();
  }
}
