package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.crop.tasks.CropImageOptions;
import app.crop.tasks.CropImageResult;

import java.io.File;

/**
 * Stand-in for the image cropper library's crop screen: shows the CROP_IMAGE_EXTRA_SOURCE picture
 * in a CropImageView with the CROP_IMAGE_EXTRA_OPTIONS options; the Crop menu item saves the crop
 * into the cache folder and returns it as CROP_IMAGE_EXTRA_RESULT.
 */
public class CropImageActivity extends Activity implements CropImageView.Listener
{
  public static final int CROP_ITEM = Menu.FIRST;
  public CropImageView cropImageView;
  public CropImageOptions options;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
    options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
    cropImageView = new CropImageView(this);
    cropImageView.loadListener = this;
    cropImageView.cropListener = this;
    setContentView(cropImageView);
    cropImageView.load(bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    menu.add(Menu.NONE, CROP_ITEM, Menu.NONE, "Crop").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() != CROP_ITEM) {
      return super.onOptionsItemSelected(item);
    }
    cropImageView.crop(Uri.fromFile(new File(getCacheDir(), "cropped.png")));
    return true;
  }

  // Sets the result (RESULT_OK, or 204 when error is set) and closes the screen.
  public void setResult(Uri uri, Exception error, int sampleSize)
  {
    setResult(error == null ? RESULT_OK : 204, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImageResult(uri, error)));
    finish();
  }
}
