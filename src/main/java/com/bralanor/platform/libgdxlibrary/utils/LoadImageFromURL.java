/*
 * Loads a remote image into a libgdx TextureRegion and, when a folder is given, keeps a copy on
 * external storage. loadImage first looks for a stored file and calls back at once on a hit.
 * Otherwise a new thread downloads the bytes, pads the pixmap to power-of-two sizes and posts to
 * the render thread, which builds the texture, stores the file and calls back. The callback
 * belongs to the instance, while the cleared-folder list and the storage hook are static.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LoadImageFromURL {
	/**
	 * Read when the posted result runs, so a later loadImage on the same object sends an earlier
	 * pending result to the newer callback.
	 */
	private ImageLoadedInterface imageCallback = null;
	
	/**
	 * Each folder path is emptied once per process, before its first write, so files from earlier
	 * runs are wiped the first time an image is stored there.
	 */
	private static final List<String> CLEARED_FOLDERS = new ArrayList<String>();
	private static MarshMallowStaticCallback marshMallowcallback = null;

    /**
     * These folder names carry slashes at both ends, so TAG + folder + file name forms a relative
     * external path.
     */
    public static final String ADHOC = "/adhoc/";
	public static final String STOREWIDE = "/storewide/";
	public static final String LOYALTY = "/loyalty/";
	public static final String INVITE_FRIENDS = "/inviteFriends/";


	public static void clearImages() {		
	}
	
	private static String getImageKey(String imageURL){
		String imageKey = imageURL;
		if (imageKey.contains("?")){
			imageKey = imageKey.substring(0,imageKey.indexOf("?"));
        }
		return imageKey;
    }
	
	/**
	 * Runs on the render thread. Returns "" without external storage; otherwise returns the
	 * relative path, even if the write fails.
	 */
	private static String storeImageLocally(String localFolderName,	String localImageName, byte[] data) {
		String path = "";
		if(marshMallowcallback != null) {
			marshMallowcallback.marshMallowCallBack();
		}
		if(!Gdx.files.isExternalStorageAvailable()){
			  path="";
		}else{
			path = LibraryData.TAG + localFolderName;
			FileHandle folder = Gdx.files.external(path);
			folder.mkdirs();
			if(! CLEARED_FOLDERS.contains(path)) {
				folder.emptyDirectory();
				CLEARED_FOLDERS.add(path);
			}
			path += localImageName;
			try {
				Gdx.files.external(path).writeBytes(data, false);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		return path;
	}
	
	private static TextureRegion getStoredImage(String localFolderName, String localImageName) {
		TextureRegion image = null;
		
		// Returns null for a null or empty folder, missing storage, a missing file or a failed
		// decode. The Texture is created on the calling thread, which needs the GL context.
		if(Gdx.files.isExternalStorageAvailable() && localFolderName != null && !localFolderName.isEmpty()) {
			FileHandle file = Gdx.files.external(LibraryData.TAG + localFolderName + localImageName);
			if(file != null) {
				try {
					if(file.exists())
						image = new TextureRegion(new Texture(file));
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return image;
	}
	
	public static void setMarshmallowCallback(MarshMallowStaticCallback callback) {
		marshMallowcallback = callback;
	}
    
    public void loadImage(final String imageURL,final ImageLoadedInterface callback){
        loadImage(imageURL, "", callback);
    }

    // The image is stored under the file name taken from its URL, so images with the same name in one folder overwrite each other.
    public void loadImage(final String imageURL,final String localFolderName,final ImageLoadedInterface callback){
    	
    	// Returns without ever calling back.
    	if(imageURL == null || imageURL.isEmpty()) return;

        imageCallback = callback;
        
        // Everything after the last slash, including any query string, so "x/a.png?v=2" is stored
        // as "a.png?v=2".
        final String imageName = imageURL.substring(imageURL.lastIndexOf("/") + 1);

        getImageKey(imageURL);

		TextureRegion image = getStoredImage(localFolderName, imageName);
		
		if(image != null) {
			// With a stored copy, the callback runs synchronously, before loadImage returns.
			this.imageCallback.imageLoaded(image, LibraryData.TAG + localFolderName + imageName);
			
		}
		else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						final byte[] bytes = download(imageURL);
						
						int length = bytes.length;
						
						// download returns an empty array on any failure, so a failed load never
						// calls back.
						if(length != 0){
							Pixmap pixmap = new Pixmap(bytes, 0, length);
							
							final int originalWidth = pixmap.getWidth();
							final int originalHeight = pixmap.getHeight();
							// Example: a 300 by 200 image is copied onto 512 by 256, and the
							// region below crops back to 300 by 200.
							int width = MathUtils.nextPowerOfTwo(pixmap.getWidth());
					    int height = MathUtils.nextPowerOfTwo(pixmap.getHeight());  
					    final Pixmap potPixmap = new Pixmap(width, height, pixmap.getFormat());  
					    potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());  
					    pixmap.dispose();
							
							// Creating a texture needs the GL thread, so that work is posted
							// there. The padded pixmap is disposed only after the upload.
							Gdx.app.postRunnable(new Runnable() {
								public void run() {
									TextureRegion textureregion = new TextureRegion(new Texture(potPixmap),0,0,originalWidth,originalHeight);
									potPixmap.dispose();
									
									String pathsToFile = "";
									if(localFolderName != null && !localFolderName.isEmpty()) {
										// Stores the raw downloaded bytes, not the padded pixmap.
										pathsToFile = storeImageLocally(localFolderName, imageName, bytes);
									}
                                    if (imageCallback!= null){
                                        imageCallback.imageLoaded(textureregion,pathsToFile);
                                    }
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
    }
    
    public interface ImageLoadedInterface{
        public void imageLoaded(TextureRegion texture,String imageKey);
    }

    private byte[] download(String from)
    {
        InputStream input = null;
        byte[] result;

        try {
            // getInputStream throws on an HTTP error status, which lands in the catch and yields
            // an empty array.
            HttpURLConnection conn = (HttpURLConnection)new URL(from).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setUseCaches(true);
            conn.connect();

            int readTotal = 0;

            input = conn.getInputStream();

            int space = 1024*20;
            byte buffer[] = new byte[space];
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            while ((space = input.read(buffer)) != -1) {
                readTotal += space;
                bout.write(buffer, 0, space);
            }
            result = bout.toByteArray();
            bout.flush();
            bout.close();
        } catch (Exception e) {
            result = new byte[0];
        } finally {
            StreamUtils.closeQuietly(input);
        }

        return result;
    }
    
    /**
     * Only stops delivery: the download thread still runs and the texture is still built.
     */
    public void cancelImageLoad(){
    	this.imageCallback = null;
    }

	/**
	 * Hook run before each attempt to store an image.
	 */
	public interface MarshMallowStaticCallback {
		public void marshMallowCallBack();
	}
}
