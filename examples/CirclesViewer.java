// Stands in for the applet host: no browser or JDK viewer of today runs applets.
// It does what an applet viewer does: creates the applet, calls init() then start(), shows it.
import javax.swing.JFrame;

public class CirclesViewer {
   public static void main(String[] args) {
      Circles applet = new Circles();
      JFrame frame = new JFrame("Circles");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(400, 400);
      frame.add(applet);
      applet.init();
      applet.start();
      frame.setVisible(true);
   }
}
