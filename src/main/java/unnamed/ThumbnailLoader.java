/*
 * Walks the children of one container and, for each InfoPanel whose Story has a usable image URL,
 * downloads the image through Graphics.fetchImage, stores a 100 by 100 scaled copy on the Story
 * and sets a 48 by 60 copy as the title's icon. Downloads run one after another on the thread
 * calling run.
 */
package unnamed;

public final class ThumbnailLoader implements Runnable
{
    private BaseScreen screen;

    private Container list;

    public ThumbnailLoader(BaseScreen screen, Container list)
    {
        this.screen = screen;

        this.list = list;
    }

    public final void run()
    {
        if (list != null)
        {
            for (int i = 0; i < list.getComponentCount(); i++)
            {
                if (list.getComponentAt(i) instanceof InfoPanel)
                {
                    // The lock is this runnable instance, so it only orders this loop against
                    // other code synchronizing on the same loader.
                    synchronized (this)
                    {
                        InfoPanel infoPanel = (InfoPanel) list.getComponentAt(i);

                        Story item = infoPanel.getItem();
                        if (item != null)
                        {
                            String imgUrl = item.getImageUrl();
                            if (imgUrl != null)
                            {
                                // The literal text "null" and the empty string are treated like a
                                // missing URL.
                                if (!"null".equals(imgUrl) && !"".equals(imgUrl))
                                {
                                    BitmapImage media = null;
                                    try
                                    {
                                        if ((media = Graphics.fetchImage(item.getImageUrl())) != null)
                                        {
                                            media = ImageUtil.scaleImage(media, 100, 100);
                                            item.setImage(media);
                                            // The icon is scaled from the 100 by 100 copy, not
                                            // from the downloaded original.
                                            media = ImageUtil.scaleImage(media, 48, 60);
                                            infoPanel.getTitleLabel().setIcon(media);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        System.err.println("Msg: " + e.toString() + ":"
                                                + item.getImageUrl());
                                    }
                                    // Repaints after every attempt on a usable URL, including one
                                    // that returned no image or threw.
                                    screen.repaint();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
