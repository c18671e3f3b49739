package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;

/**
 * Runnable that downloads one story's image, scales it to the screen and passes it to the
 * gallery. The network read blocks, so run it on its own thread.
 */
public final class ImageLoader implements Runnable
{
	private PhotoGallery owner;
	
	private NewsScreen screen;
	
	private Story item;

	public ImageLoader(PhotoGallery owner, NewsScreen screen, Story item)
	{
		this.owner = owner;
		this.screen = screen;
		this.item = item;
	}

	public final void run()
	{
		try
		{
			String url = item.getImageUrl();
			BitmapImage img = null;
			try
			{
				ContentConnection hc = null;
				DataInputStream instr = null;
				ByteArrayOutputStream out = null;
				try
				{					
					hc = (ContentConnection) Connector.open(url);
					
					instr = hc.openDataInputStream();
					// read until the end of the stream; the buffer grows with the data actually received
					out = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					int n;
					while((n = instr.read(buf)) != -1)
					{
						out.write(buf, 0, n);
					}
					
					byte[] bytearr = out.toByteArray();
					
					// The whole buffer is decoded at once. An IOException during the read is
					// swallowed, which leaves img null, so nothing is shown.
					img = BitmapImage.createImage(bytearr, 0, bytearr.length);
				}
				catch(IOException ioe)
				{	}
				finally
				{
					if(hc != null)
					{
						hc.close();
					}
					if(instr != null)
					{
						instr.close();
					}
					
					if(out != null)
					{
						out.close();
					}
				}
			}
			catch (IOException ioe)
			{
				System.out.println(ioe.getMessage());
			}
			catch(Exception ee)
			{
				System.out.println(ee.getMessage());
			}
			
			if(img != null)
			{
				int targetHeight = screen.getTargetHeight();
				// Scales to the target height and keeps the aspect ratio. For example, a 200x100
				// image with a target of 50 gives ratio 0.5 and a 100x50 result.
				double ratio = targetHeight / (double) img.getHeight();
		        BitmapImage scaled = ImageUtil.scaleImage(img, (int)(img.getWidth() * ratio), targetHeight);
		        
		        // further scale down to fit the maximum width
				if (scaled.getWidth() > screen.getMaxWidth()) 
				{
					int maxWidth = screen.getMaxWidth();
					// For example, a 300-wide result with a max width of 240 gives ratio 0.8, so a
					// 50-high image becomes 240x40.
					ratio = maxWidth / (double) scaled.getWidth();
					scaled = ImageUtil.scaleImage(scaled, maxWidth, (int) (scaled.getHeight() * ratio));
				} 
				
				// The photo is set before the repaint and refresh calls, so both views draw the
				// new image.
				owner.setPhoto(scaled);
				screen.repaint();
				screen.revalidate();
				owner.revalidate();
				owner.repaint();
				
			}
		}
		catch (Exception e) 
		{
			// Any other failure, including in scaling or the callbacks, is only logged and the
			// thread ends.
			System.err.println("Msg: "+e.toString());
		}
	}
		
}
