/*
 * Tests the Circles applet by hosting it as an applet viewer would, then reaching its controls by
 * position in the content pane and its private animation timer by reflection. Before each test, a
 * fresh applet is sized 400 by 400 and has init and start called. Paint output goes into an
 * off-screen image, so ring counts and pixel colours are checked without showing a window.
 */
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Test;

public class CirclesTest {

   private Circles applet;
   private Container con;

   @Before
   public void setUp() {
      applet = new Circles();
      start(applet);
   }

   // what an applet host does
   private void start(Circles circles) {
      circles.setSize(400, 400);
      circles.init();
      circles.start();
      con = circles.getContentPane();
   }

   /**
    * Components are found by index (0 field, 1 faster, 2 slower, 3 label), so a change in the
    * applet's add order breaks these casts.
    */
   private JTextField field() { return (JTextField) con.getComponent(0); }
   private JButton button(int i) { return (JButton) con.getComponent(i); }
   private String label() { return ((JLabel) con.getComponent(3)).getText(); }

   private Timer timer() throws Exception {
      // Reads the private field by name, so renaming it makes every timer check throw
      // NoSuchFieldException.
      Field f = Circles.class.getDeclaredField("animationTimer");
      f.setAccessible(true);
      return (Timer) f.get(applet);
   }

   private BufferedImage paint() {
      BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
      applet.paint(img.getGraphics());
      return img;
   }

   // rings are counted by colour changes along the middle row, from the left edge to the centre
   private int rings(BufferedImage img) {
      // Starts at 1 because the leftmost colour is itself a ring; twelve rings show as eleven
      // colour changes.
      int rings = 1;
      for (int x = 1; x <= 190; x++)
         if (img.getRGB(x, 220) != img.getRGB(x - 1, 220)) rings++;
      return rings;
   }

   private void enter(String text) {
      field().setText(text);
      field().postActionEvent();
   }

   @Test
   public void startLaysOutControlsAndPaintsTwelveCircles() throws Exception {
      assertEquals("12", field().getText());
      assertEquals("Faster!", button(1).getText());
      assertEquals("Slower!", button(2).getText());
      assertEquals("Delay in ms: 1000", label());
      assertTrue(timer().isRunning());
      assertEquals(12, rings(paint()));
   }

   @Test
   public void timerRepaintsInNewColours() throws Exception {
      CountDownLatch ticks = new CountDownLatch(1);
      // Overriding repaint to count down the latch shows a timer tick happened without needing a
      // real paint.
      applet = new Circles() {
         public void repaint() { ticks.countDown(); }
      };
      start(applet);
      assertTrue(ticks.await(3, TimeUnit.SECONDS));
      // Two paints of the same pixel must differ, so colours are chosen anew on each paint.
      assertNotEquals(paint().getRGB(100, 220), paint().getRGB(100, 220));
   }

   @Test
   public void enterSetsNumberOfCircles() throws Exception {
      // Stopping first lets the last check show that entering a number starts the timer again.
      applet.stopAnimation();
      enter("5");
      assertEquals(5, rings(paint()));
      assertTrue(timer().isRunning());
   }

   @Test
   public void badNumberResetsToOneCircle() {
      // Both non-numeric and zero input must fall back to one circle.
      for (String text : new String[] {"abc", "0"}) {
         enter(text);
         assertEquals("1", field().getText());
         assertEquals(1, rings(paint()));
      }
   }

   @Test
   public void fasterShortensDelayAndRebuildsTimer() throws Exception {
      button(1).doClick();
      assertEquals("Delay in ms: 950", label());
      assertEquals(950, timer().getDelay());
      assertTrue(timer().isRunning());
   }

   @Test
   public void fasterStopsAtFifty() throws Exception {
      // Nineteen clicks reach 50 ms (1000 - 19*50), so the remaining six must not lower it
      // further.
      for (int i = 0; i < 25; i++)
         button(1).doClick();
      assertEquals("Delay in ms: 50", label());
      assertEquals(50, timer().getDelay());
   }

   @Test
   public void slowerLengthensDelayAndRebuildsTimer() throws Exception {
      button(2).doClick();
      assertEquals("Delay in ms: 1050", label());
      assertEquals(1050, timer().getDelay());
      assertTrue(timer().isRunning());
   }

   @Test
   public void stopStartAndRestartAnimation() throws Exception {
      Timer first = timer();
      applet.stopAnimation();
      assertFalse(first.isRunning());
      applet.startAnimation();
      assertSame(first, timer());
      assertTrue(first.isRunning());
      applet.restartAnimation();
      assertFalse(first.isRunning());
      // Restart replaces the timer object, unlike startAnimation, which resumed the same one.
      assertNotSame(first, timer());
      assertTrue(timer().isRunning());
   }
}
