import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;

public  class Circles extends JApplet 
                      implements ActionListener {

   public static final int STARTINGCIRCLES = 12;
   public static final int DELAYDIFF = 50;
   public static final String delayLabelPrefix = "Delay in ms: ";

   // GUI components
   private JTextField numCirclesText;
   private JLabel delayLabel;

   //keeps track of how many circles we'll draw
   private int circles = STARTINGCIRCLES;

   //time between events (in milliseconds)
   private int animationDelay = 1000;

   //fires off an ActionEvent every animationDelay milliseconds
   private Timer animationTimer;

   public void init() {
      Container con = getContentPane();
      con.setLayout( new FlowLayout() );

      numCirclesText = new JTextField( "" + STARTINGCIRCLES, 3);
      con.add( numCirclesText );
      numCirclesText.addActionListener(new ActionListener () {
          public void actionPerformed(ActionEvent e) {
              try {
                  // Text that does not parse, and any value below 1, resets to 1 so paint always
                  // has a nonzero divisor.
                  circles = Integer.parseInt(numCirclesText.getText());
              } catch (NumberFormatException ex) {
                  numCirclesText.setText("1");
                  circles = 1;
              }
              if (circles < 1) {
                  numCirclesText.setText("1");
                  circles= 1;
              }
              if (!animationTimer.isRunning()) {
                  animationTimer.restart();
              }
              repaint();
          } 
      });

      JButton speedUpButton = new JButton("Faster!");
      con.add(speedUpButton);
      speedUpButton.addActionListener(new ActionListener () {
          public void actionPerformed(ActionEvent e) {
              // The delay never drops below DELAYDIFF. "Slower!" has no upper limit.
              if (animationDelay > DELAYDIFF)
                  animationDelay -= DELAYDIFF;
              restartAnimation();
              delayLabel.setText(delayLabelPrefix + animationDelay);
          } 
      });

      JButton slowDownButton = new JButton("Slower!");
      con.add(slowDownButton);
      slowDownButton.addActionListener(new ActionListener () {
          public void actionPerformed(ActionEvent e) {
              animationDelay += DELAYDIFF;
              restartAnimation();
              delayLabel.setText(delayLabelPrefix + animationDelay);
          } 
      });

      delayLabel = new JLabel(delayLabelPrefix + animationDelay);
      con.add(delayLabel);
   }

   public void start() {
      startAnimation();
   }

   public void stop() {
      stopAnimation();
   }

   public void paint(Graphics g) {
       super.paint(g);
       int xMin = 0; // coordinates of upper-left corner of
       int yMin = 30; // the current circle's bounding box
       int ballSize = Math.min(this.getWidth(), this.getHeight()) - 20;

       // Step is the amount each circle moves in toward the center
       // and toward smaller radii as it's drawn
       int step = Math.min(this.getWidth(), this.getHeight()) / circles / 2;

       // Draw nested circles in random colors, each one step
       // further in and smaller than the previous one
       for ( int x = 0 ; x < circles ; x++ ) {
           // Colors are picked again on every paint, so each timer tick repaints with new colors.
           // That is the animation.
           g.setColor( new Color( (int)(Math.random()*256), 
                                  (int)(Math.random()*256),
                                  (int)(Math.random()*256) ) );
           g.fillOval(xMin, yMin, ballSize,ballSize);
           xMin += step;
           yMin += step;
           ballSize -= 2*step;
       }
   }

   public void actionPerformed(ActionEvent e) {
       if (!animationTimer.isRunning()) {
           animationTimer.restart();
       }
       repaint(); // Cause the system to call this.paint().
   }

   public void startAnimation() {
       if (animationTimer == null) {
           animationTimer = new Timer(animationDelay, this);
           animationTimer.start();
       } else if (!animationTimer.isRunning()) {
           animationTimer.restart();
       }
   }

   public void stopAnimation() {
       animationTimer.stop();
   }

   public void restartAnimation() {
       // stop the current timer, then start a new one
       // with the current delay
       stopAnimation();
       // The timer keeps the delay it was built with. Clearing the field makes startAnimation
       // build a new timer from the current animationDelay. The old timer is stopped first so it
       // stops firing.
       animationTimer = null;
       startAnimation();
   }
}
