/*
 * Sleeps twenty seconds on its own thread, fetches a plain-text flag and calls notifyDestroyed on
 * the MIDlet when the trimmed reply is "0"; isChecked reports a static flag shared by all
 * instances.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class ConnectivityChecker implements Runnable
{
	private MIDlet midlet;
	
	private static boolean connectivityChecked = false;
	
	public ConnectivityChecker(MIDlet midlet)
	{
		this.midlet = midlet;
	}	
	
	public static boolean isChecked()
	{
		return connectivityChecked;
	}
	
	public final void run()
	{
		try
		{
			Thread.sleep(20*1000);
			String url = "http://203.0.113.6/newsportal/connectivity.chk";
			String response = null;
			try
			{
				
				response = Graphics.fetchPlainText(url);
				System.out.println("Checking..."+response);
				// a response of "0" shuts the application down
				if(response != null)
				{
					if("0".equals(response.trim()))
					{
						midlet.notifyDestroyed();
					}
				}
				// Set even when the reply was null or "0", so the flag means the check ran, not
				// that it passed.
				connectivityChecked = true;
			}
			catch(ConnectionException ce)
			{	}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		
	}
}
