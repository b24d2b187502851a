/*
 * Hosts one OfficeViewFragment, built from a file id taken from the launch intent and the title
 * "Preview". onCreate binds the toolbar, reads the id and puts the fragment into the container
 * under OfficeViewFragment.TAG. A failed commit is logged, not thrown, so the activity stays open
 * without the fragment.
 */
package com.calrizo.calrizo.ui.officeview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragment;

import timber.log.Timber;

public class OfficePlaceholderActivity extends AppCompatActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;


  private void showFragment(OfficeViewFragment fragment) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    // replace removes whatever is already in the container, so after a recreation the fragment
    // restored by the system is swapped for a new one.
    ft.replace(R.id.fragment_container, fragment, OfficeViewFragment.TAG);
    try {
      // commit throws, for example, once the activity's state has been saved; that is caught and
      // logged, and the fragment is not shown.
      ft.commit();
    } catch (Exception e) {
      Timber.e(e, "Unable to commit %s", OfficeViewFragment.TAG);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_office_placeholder);
    ButterKnife.bind(this);

    // The file id comes from the launch intent extras; it stays the empty string if none is given.
    String fileId = "";
    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey("arg_file_id")) {
      fileId = extras.getString("arg_file_id");
    }


    OfficeViewFragment f;
    f = OfficeViewFragment.newInstance(fileId, "Preview");

    showFragment(f);
  }
}
