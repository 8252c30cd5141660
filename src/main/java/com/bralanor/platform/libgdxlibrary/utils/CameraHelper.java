/*
 * Picks the texture density folder for the screen: subfolders of texturePath named by numbers are
 * sorted, and the largest density whose width and height multiples both fit the screen is
 * returned, falling back to the smallest folder, or 32 when no numeric folder exists.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.IntArray;

public class CameraHelper {

    public static int getBestDensityFolder(String texturePath) {
        FileHandle[] availableDensities = Gdx.files.internal(texturePath).list();
        
        IntArray densities = new IntArray();
        
        for (int i = 0; i < availableDensities.length; i++) {
            try {
                int density = Integer.parseInt(availableDensities[i].name());
                densities.add(density);
            } catch (Exception e) {
                // folders whose name is not a number are skipped
            }
        }
        densities.shrink();
        densities.sort();
        
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        
        float widthMultiplier;
        
        if(Gdx.app.getType() == Application.ApplicationType.iOS){
            widthMultiplier = 32.5f;
        }else{
            widthMultiplier = 30;
        }
        float heightMultiplier = 20;
        
        // In portrait the factors swap, so the larger one applies to the screen height.
        if(screenHeight > screenWidth) {
            float temp = widthMultiplier;
            widthMultiplier = heightMultiplier;
            heightMultiplier = temp;
        }
        
        int bestDensity;
        
        if (densities.size > 0) {
            bestDensity = densities.get(0);
        } else {
            bestDensity = 32;
        }
        
        // Starts at index 1, so the smallest density is kept even if it does not fit; a landscape
        // Android 1280×720 screen with folders 16, 32, 48 fits 32 (960×640) but not 48 (1440
        // wide), giving 32.
        for (int i = 1; i < densities.size; i++) {
            int density = densities.get(i);
            float widthAtDensity = widthMultiplier * density;
            float heightAtDensity = heightMultiplier * density;

            if (widthAtDensity > screenWidth || heightAtDensity > screenHeight) {
                break;
            }
            bestDensity = density;
        }
        
        LibraryUtils.showLog("Selected Density", "" + bestDensity);
        return bestDensity;
    }
}
