/*
 * Runs a camera preview, a capture and a timed scan sequence, then hands the result to Sharephoto.
 * The SurfaceHolder callbacks open, orient, start and release the camera. The capture button calls
 * takePicture, and onPictureTaken writes the JPEG, rotates it 90 degrees and shows it as
 * previewLayout's background. Confirm runs a chain of Handler delays of 2 s, 3 s and 1 s: a scan
 * overlay animation, then a frame animation, then a result image chosen from the flag4 and
 * final_flag extras, and finally a snapshot of previewLayout written to image.jpeg. Sharephoto
 * finds that file through the static imageFile field.
 */
package com.jalnotor.scanner.clothscanner;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.AdManager;

/**
 * The interface onClick and animation callbacks are empty. Real click handling lives in the
 * anonymous listeners set in onCreate.
 */
public class butelkaActivity extends Activity implements Camera.PictureCallback, SurfaceHolder.Callback ,View.OnClickListener , Animation.AnimationListener
{
    
    Camera camera;           
    SurfaceHolder surfaceHolder;   
    SurfaceView cameraView;
    TextView confirmButton; 
    ImageView scanView;
    private ImageView nextImage;
    Handler handler; 
    /**
     * genderFlag and scanType come from the flag4 and final_flag extras, and they are used only to
     * pick the result image.
     */
    int scanType,genderFlag;
    RelativeLayout cameraLayout,previewLayout,okLayout;
    private TextView okButton,cameraButton;
    TextView againButton;
   	Animation slideAnimation;
	 ByteArrayOutputStream bs;
	     boolean isBusy = false;
	     boolean isReady = false;
	     /**
	      * tickCount stays in the range 0 to maxTicks, as tickTask below enforces.
	      */
	     int tickCount = 0;
	     final int maxTicks = 60;
	     AdManager adManager = new AdManager();
    
    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        okLayout  = findViewById(R.id.relative11);
        cameraLayout = findViewById(R.id.relativeLayout01);
        previewLayout = findViewById(R.id.relative12);
        cameraButton = findViewById(R.id.camera1);
        okButton = findViewById(R.id.ok);
        againButton = findViewById(R.id.again);
        nextImage = findViewById(R.id.image_next_main_activity);
        scanView = findViewById(R.id.scanner);
        confirmButton = findViewById(R.id.ok2);
    
        // scanView starts with the scan_ani image, and the loaded animation is started on it when
        // Confirm is pressed.
        scanView.setImageResource(R.mipmap.scan_ani);
         slideAnimation = AnimationUtils.loadAnimation(this, R.anim.righttoleft);
        slideAnimation.setAnimationListener(this);
        Bundle extras=getIntent().getExtras();
    	// getInt returns 0 for a missing key. A genderFlag of 0 selects the femalescan set, and a
    	// scanType of 0 matches no case.
    	genderFlag=extras.getInt("flag4");
    	scanType=extras.getInt("final_flag");
         okButton.setOnClickListener( new android.view.View.OnClickListener()
         {		
         	@Override
         	public void onClick(View v)
         	{
         		okLayout.setVisibility(View.INVISIBLE);
         	}
         });
        
         
         cameraButton.setOnClickListener( new android.view.View.OnClickListener()
         {		
         	@Override
         	public void onClick(View v)
         	{
            	   // Only the JPEG callback (this) is passed. The layout is hidden immediately,
            	   // while the picture arrives later in onPictureTaken.
            	   camera.takePicture(null, null, null, butelkaActivity.this);
            	        cameraLayout.setVisibility(View.INVISIBLE);
         Handler myHandler = new Handler();
         
         // After one second the preview layout is copied into bitmap. Errors are swallowed, and
         // Confirm and Again are shown either way.
         myHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
            	  previewLayout.setDrawingCacheEnabled(true);
            	 
            	 try{
            	  previewLayout.buildDrawingCache(true);

 	        bitmap = Bitmap.createBitmap(previewLayout.getDrawingCache());

 	       previewLayout.setDrawingCacheEnabled(false);
            	 	}
            	 catch(Exception e ){}
            	  finally
            	  {
            	  confirmButton.setVisibility(View.VISIBLE);
        		againButton.setVisibility(View.VISIBLE);
            	  }
              }
         }, 1000);
         }
         });
         
          
         againButton.setOnClickListener( new android.view.View.OnClickListener()
         {		
         	@Override
         	public void onClick(View v)
         	{
                       // Again only swaps the layouts back, because onPictureTaken has already
                       // restarted the camera preview.
                       previewLayout.setVisibility(RelativeLayout.INVISIBLE);
                       cameraLayout.setVisibility(RelativeLayout.VISIBLE);
         	}
         });
    
       
         confirmButton.setOnClickListener( new android.view.View.OnClickListener()
         {		
         	@Override
         	public void onClick(View v)
         	{
         			previewLayout.setVisibility(RelativeLayout.VISIBLE);
         			scanView.setVisibility(ImageView.VISIBLE);
         			scanView.startAnimation(slideAnimation);
         			confirmButton.setVisibility(View.INVISIBLE);
         			againButton.setVisibility(View.INVISIBLE);
        Handler myHandler = new Handler();
         
         // Scan animation, then the result image, then capture and share
         myHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
            	  // R.drawable.scan must be an AnimationDrawable, or the cast on the next line
            	  // throws.
            	  scanView.setImageResource(R.drawable.scan);

           ((AnimationDrawable) scanView.getDrawable()).start();

         Handler myHandler = new Handler();
         
         myHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
            		
            		// Example: flag4 2 with final_flag 3 shows malescan_pack, and flag4 0 with
            		// final_flag 3 shows femalescan_slim. Code 11 works only with genderFlag 2 and
            		// code 22 only with genderFlag 0. Any other pair leaves the frame animation on
            		// screen.
            		if(genderFlag==2)
            			{
            			if(scanType==1)
            			{
            				scanView.setImageResource(R.mipmap.malescan_normal);
            			}
            			
            			if(scanType==2)
            			{
            				scanView.setImageResource(R.mipmap.malescan_saggy);
            			}
            			
						if(scanType==3)
						{
							scanView.setImageResource(R.mipmap.malescan_pack);
						}
            			if(scanType==4)
            			{
            				scanView.setImageResource(R.mipmap.malescan_fat);
            			}
            			
            			if(scanType==11)
            			{
            				scanView.setImageResource(R.mipmap.malescan_xray);
            			}
            			}
            		
            		if(genderFlag==0)
            		{
            			if(scanType==1)
            			{
            				scanView.setImageResource(R.mipmap.femalescan_normal);
            			}
            			
            			if(scanType==2)
            			{
            				scanView.setImageResource(R.mipmap.femalescan_saggy);
            			}
            			
												if(scanType==3)
												{
													scanView.setImageResource(R.mipmap.femalescan_slim);
            			}            			
            			
            			if(scanType==4)
            			{
            				scanView.setImageResource(R.mipmap.femalescan_fat);
            			}
            			
            			if(scanType==22)
            			{
            				scanView.setImageResource(R.mipmap.femalescan_xray);
            			}
            		}
           
            	 final Handler myHandler = new Handler();
            
             myHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
            	  // This snapshot combines the photo background with whatever scanView shows now,
            	  // so Sharephoto receives the composite image.
            	  previewLayout.setDrawingCacheEnabled(true);
            	  
            		 try{
            	   confirmButton.setVisibility(View.INVISIBLE);
         			againButton.setVisibility(View.INVISIBLE);
            	 
            	 previewLayout.buildDrawingCache(true);
	            	  
	        bitmap = Bitmap.createBitmap(previewLayout.getDrawingCache());

	       previewLayout.setDrawingCacheEnabled(false);
	       bs = new ByteArrayOutputStream();
	       bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);

				        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				        
				        // Save the Image
				        try { File dir = new File(storageDir);
				        if (!dir.exists()) 
				        { dir.mkdirs();
				        } 
				        // imageFile is static and is read by Sharephoto in its onCreate. Each run
				        // overwrites image.jpeg at the storage root.
				        imageFile = new File(storageDir, "image.jpeg"); 
				        OutputStream fOutputStream = new FileOutputStream(imageFile);
				        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
				        fOutputStream.flush(); 
				        fOutputStream.close();
				        } 
				        catch (Exception e) 
				        { Log.e("saveToExternalStorage()", e.getMessage());
				        }
            	 }
            	 catch(Exception e){}
            	 finally{
            	 
            	 // Sharephoto is started from finally, so it opens whether or not the capture and
            	 // write succeeded, unless Back has already left this screen.
            	 Intent myIntent = new Intent(getApplicationContext(), Sharephoto.class);
		    		if (!isFinishing()) startActivity(myIntent); 
         	}
                  }
				},1000);
                  }
				},3000);
         }
				},2000);
         		}
         });

        cameraView = findViewById(R.id.CameraView);
        surfaceHolder = cameraView.getHolder();
        // The older Camera API needs push buffers for preview on early Android versions. Later
        // versions set the type themselves and ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        
        // In this class the handler is used only by tickTask to reschedule itself.
        handler = new Handler();
        
    }
    
    @Override
    public void onClick(View v) {
        }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    
     @Override
     public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
     {
   	     // surfaceChanged runs after surfaceCreated, so the camera opened there is started here.
   	     // It runs again on every size or format change.
   	     camera.startPreview(); 
     }

     @Override
     public void surfaceCreated(SurfaceHolder holder)
     {
			// Camera.open() with no argument opens the first back-facing camera.
			camera = Camera.open();           
			try 
    		{
    		    camera.setPreviewDisplay(holder);
    		        Camera.Parameters p = camera.getParameters();
    		    // In portrait the preview is turned 90 degrees to match the screen.
    		    // setDisplayOrientation does not rotate captured JPEG data, so onPictureTaken
    		    // turns the picture 90 degrees itself.
    		    if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) { 
    		      p.set("orientation", "portrait"); 
    		        camera.setDisplayOrientation(90);
    		      } 
    		        camera.setParameters(p);
    		}
			catch (IOException exception)
			{
				camera.release();
			}										
	}	
     
     @Override
     public void onBackPressed()
 	{
   	 // SelectGender is started before super finishes this activity. isFinishing is then true,
   	 // which keeps a pending Confirm chain from opening Sharephoto.
   	 Intent myIntent = new Intent(getApplicationContext(),SelectGender.class);
        startActivity(myIntent);
       super.onBackPressed();
 	}
     
  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
     {
      // The camera is released when the surface goes away, so the next surfaceCreated or another
      // app can open it.
      camera.stopPreview();
      camera.release();
     }

     @Override
     public void onPictureTaken(byte[] imageData, Camera c)
     {

    	 getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

// Every shot is written to /sdcard/image.jpg, replacing the previous one, and is decoded back from
// that path.
try {

    // Write to SD Card
    
    FileOutputStream outStream = new FileOutputStream("/sdcard/image.jpg");
    outStream.write(imageData);
    outStream.close();
    Log.d("Log", "onPictureTaken - wrote bytes: " + imageData.length);

    rawBitmap = BitmapFactory.decodeFile("/sdcard/image.jpg");

    Matrix m = new Matrix();
    // Example: a 1920x1080 capture becomes a 1080x1920 bitmap after the 90-degree turn. Passing
    // filter true smooths the resampling.
    m.postRotate(90);
  rotatedBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), m, true);
    
    BitmapDrawable  background = new BitmapDrawable(getResources(), rotatedBitmap);
    previewLayout.setVisibility(RelativeLayout.VISIBLE);
    // The background drawable is stretched to the layout's size.
    previewLayout.setBackgroundDrawable(background);
}
catch (Exception e){
Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
}

// takePicture stops the preview, so the preview is restarted here even when writing or decoding
// failed.
c.startPreview();
     }
     
     Bitmap rawBitmap,rotatedBitmap;
     public static File imageFile;
   String storageDir;
     Bitmap bitmap;
   
     // Counts seconds up to maxTicks, then starts over
     private Runnable tickTask = new Runnable()
     {
         
         @Override
         public void run()
         {
             // Example: at tickCount 59 the next run sets 60, and the run after that resets it to
             // 0.
             if (tickCount < maxTicks)
                 tickCount++;
             else
                 tickCount = 0;
             // Each run schedules the next one a second later on handler. Once posted, the task
             // keeps repeating until its callbacks are removed.
             handler.postDelayed(tickTask, 1000);
         }
     };
 
     
    }
