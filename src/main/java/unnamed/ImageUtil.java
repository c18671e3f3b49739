package unnamed;

import java.io.IOException;

/**
 * Utility for scaling and resizing images
 * 
 */
public final class ImageUtil
{

    /**
     * Scales and returns an image
     * 
     * @param origImg
     *            the original image
     * @param dstH
     *            the requested image height
     * @param dstW
     *            the requested image width
     * @return the new image
     */
    public static final BitmapImage scaleImage(BitmapImage origImg, int dstH,
            int dstW)
    {
        // Scales in two passes with 16.16 fixed-point steps: first the width into a dstW x
        // original-height image, then the height. Note the parameter order (height, then width).
        // Sizes must stay below 32768, or the << 16 overflows, and dstW and dstH must be non-zero.
        int imgW = origImg.getWidth();
        int imgH = origImg.getHeight();
        BitmapImage intImg = BitmapImage.create(dstW, imgH);
        Graphics g = intImg.getGraphics();
        // E.g. imgW 100, dstW 50: scaleW = 131072 (2.0), and imgx starts at 0.5 so each column
        // samples a source centre.
        int scaleW = (imgW << 16) / dstW;
        for (int tmpImgX = 0, imgx = scaleW / 2; tmpImgX < dstW; tmpImgX++)
        {
            g.setClip(tmpImgX, 0, 1, imgH);
            // Shifts the whole source left so that source column imgx >> 16 lands at destination
            // column tmpImgX.
            g.drawImage(origImg, tmpImgX - (imgx >> 16), 0);
            imgx += scaleW;
        }

        BitmapImage newImg = BitmapImage.create(dstW, dstH);
        g = newImg.getGraphics();
        int scaleH = (imgH << 16) / dstH;
        for (int tmpImgY = 0, imgy = scaleH / 2; tmpImgY < dstH; tmpImgY++)
        {
            g.setClip(0, tmpImgY, dstW, 1);
            g.drawImage(intImg, 0, tmpImgY - (imgy >> 16));
            imgy += scaleH;
        }
        return newImg;
    }
    
    /**
     * loads an image from the resource file by its id
     *  
     */
    public static final BitmapImage loadResourceImage(String imageId){
    	// Returns the named image from the resource file, or null if the file cannot be opened.
    	BitmapImage res = null;
		ResourceFile resFile;
		try {
			resFile = ResourceFile.open("/NewsApp.res");
			res = resFile.getImage(imageId);
		} catch (IOException e) {
			System.out.println("Error in loading News Font");
			e.printStackTrace();
		}
    	
    	return res;
    }
    
    /**
     * loads an image and handles exception
     * 
     */
    public static final BitmapImage loadImage(String name)
    {
        // Returns null if the image cannot be loaded.
        BitmapImage image = null;
        try
        {
            image = BitmapImage.load("/images/" + name);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return image;
    }

}
