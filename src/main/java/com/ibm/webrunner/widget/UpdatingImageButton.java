package com.ibm.webrunner.widget;

import com.ibm.webrunner.image.MaskedImageFilter;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.util.Vector;

/**
 * An Updating Image Button: this button can repeat firing events when
 * the mouse is held down over it.  This button does not use any rounding around
 * the corners but instead uses a square border.  This button can also
 * be set to work in three different modes:<p>
 *
 * <ul>
 * <li> NORMAL - fire an event whenever the button is clicked; </li>
 * <li> STICKY - emulate button behavior in tool bars; </li>
 * <li> MULTIPLE_STATE - change the button image through a list of images in a round
 *                   robin manner (similar to make a property button).
 * </li>
 * </ul></p>
 *
 * <p>For "sticky" buttons, the button's state change for each mouse click.
 * When used in a toolbar, a "sticky" button can be laid down when clicked;
 * it can be laid up again when clicked on the same way again.</p>
 * <p>For multiple state
 * buttons, this button can contain any number of states
 * and fires an event with a mouse click. Whenever the mouse is
 * clicked on the button, the image will be changed from the first element in the list
 * to the last state of the button, back to the first state.</p>
 */

public class UpdatingImageButton extends Canvas implements Runnable, MouseListener, FocusListener {


   /**
    * Default button style: normal.  When in this mode, an event is only fired
    * when the mouse is clicked on the button.  The button itself can only have
    * one state.
    */

   public static final int NORMAL = 0;

   /**
    * Button style: sticky.  When in this mode, the button can have multiple
    * state.  An event is fired as soon as the button's state is changed.
    */

   public static final int STICKY = 1;

   /**
    * Button style: multiple state.  This button can have any number of states.
    * With each mouse click, the button image will be changed in
    * a round robin manner and the button fires an event.
    */

   public static final int MULTIPLE_STATE = 2;

   /**
    * Default button style: normal.
    */

   public static final int DEFAULT_STYLE = NORMAL;

   /**
    * Button state for STICKY: up.
    */

   public static final int UP = 0;

   /**
    * Button state for STICKY: down.
    */

   public static final int DOWN = 1;

   /**
    * Default image filter used by this button.
    */

   public static final ImageFilter DEFAULT_FILTER = new MaskedImageFilter();

   /**
    * The list of registered listeners for action events.
    */

   Vector listeners = new Vector();

   /**
    * The list of images to use for this button when it is working
    * in multiple state mode.  If a single state button is needed
    * throughout the execution, this list will only contain a single element.
    * This array is guaranteed to contain at least one element.
    */

   private Image images[];

   /**
    * The preferred size of this button.  If not defined, this will
    * simply be null.
    */

   private Dimension size;

   /**
    * The extra image to use for this button when it is pushed down.
    * If set to null, the current state image is used for the down state,
    * or the next state image for multiple state buttons.
    */

   private Image pushedImage;

   /**
    * The flag tells whether the thread associated with this button
    * shall terminate or not.
    */

   private volatile boolean keepRunning = false;

   /**
    * The style for this button; one among the 3 abstract styles.
    */

   private int style = DEFAULT_STYLE;

   /**
    * The button state for sticky buttons; UP when this flag is
    * set to false and DOWN when set to true.
    */

   private boolean down;

   /**
    * The value flag used to control whether or not to have
    * live updates when using this button or not.  This flag
    * is set to true by default.
    */

   private boolean updateLive = true;

   /**
    * The button state for multiple state buttons.
    */

   private int state;

   /**
    * The thickness of the button's border.  A value above 1 draws
    * a double-line border.
    */

   private int borderThickness = 2;

   /**
    * Tells whether this button is in it's pressed state or not.  This
    * flag is updated during any mouse enter/exit event associated with
    * this Canvas.
    */

   private boolean pressed;

   /**
    * Tells if the mouse is still within the bounds of this button or not.
    */

   private boolean stillinside;

   /**
    * The button click flag.  Used by the mouse* methods to set whether the
    * mouse was pressed or not while the default (clicked) condition is used
    * to tell that the mouse was not pressed.
    */

   private boolean mousedown;

   /**
    * The disabled flag for this container: set to true if this container
    * is disabled.  By default, this flag is set to false.
    */

   private boolean disabled;

   /**
    * The image created when this button was disabled.  It is built
    * lazily while painting and reset when the button is enabled again.
    */

   private Image gray;

   /**
    * The filter used by this button when it is disabled.  If set to a
    * null value, DEFAULT_FILTER is used instead.
    */

   private ImageFilter filter;

   /**
    * The off screen buffer used for double buffering.
    * The images can be flickery otherwise.
    */

   private Image buffer;

   /**
    * The graphics context for "buffer".
    */

   private Graphics bufg;

   /**
    * The dimension associated with the offscreen image; it is
    * generated to match the overall size of this button for
    * double buffering.
    */

   private Dimension bufsize;

   /**
    * The thread firing repeated action events while the button is held down.
    */

   private transient volatile Thread thread;

   /**
    * Returns whether this button will automatically update
    * itself in a pressed state or not, when the user keeps
    * pressing the mouse button down.
    *
    * @return true if immediate updates are enabled, false
    * if not.
    */

   public boolean getUpdateLive() {
      return updateLive;
   }

   /**
    * Sets whether this button will automatically perform
    * successive updates in all modes if the user keeps
    * pressing the button without releasing the mouse after
    * an initial delay.  When in NORMAL mode, the successive
    * update will perform consecutive action events causing
    * button pressed for this button type.
    *
    * @param update a new value for the updateLive flag.
    */

   public void setUpdateLive(boolean update) {
      updateLive = update;
   }

   /**
    * Changes the border thickness for this button.
    *
    * @param thickness 1 or less to draw a single-line border, 2 or more to draw a double-line border.
    */

   public void setBorderThickness(int thickness) {
      borderThickness = thickness;
   }

   /**
    * Returns the current border thickness for this button.
    *
    * @return the border thickness; values above 1 mean a double-line border is drawn.
    */

   public int getBorderThickness() {
      return borderThickness;
   }

   /**
    * Creates a new button with the uninitialized style set to NORMAL.
    * This button always has one state, unless setStateImage() is used to
    * update the state image (the old reference will then be lost).
    *
    * @param stateImage the default state image for this button.
    */

   public UpdatingImageButton(Image stateImage) {
      images = new Image[1];
      images[0] = stateImage;
      pushedImage = null;
      addMouseListener(this);
      addFocusListener(this);
   }

   /**
    * Creates a new button with the uninitialized style set to NORMAL.
    * This button always has one state, unless setState() is used to
    * change it.</p>
    *
    * <p>Once the button is pressed, the image will be updated to that
    * of the pushed image if it is available.</p>
    *
    * @param stateImage the default (unpressed) state image.
    * @param pushedStateImage the state image to use when this button
    * is pressed; a null value here will lead to use the default image
    * for all states in this button.
    */

   public UpdatingImageButton(Image stateImage, Image pushedStateImage) {
      this(stateImage);
      pushedImage = pushedStateImage;
   }

   /**
    * Creates a new button with the uninitialized style set to NORMAL.
    * If both width and height are positive, the button's size is set to
    * them plus a 4 pixel margin.
    *
    * @param stateImage the default state image for this button.
    * @param width the width for this button.
    * @param height the height for this button.
    */

   public UpdatingImageButton(Image stateImage, int width, int height) {
      this(stateImage);
      if(width > 0 && height > 0) {
         // A margin of 4 pixels is added, so a 32 x 32 request gives 36 x 36. A width or height of
         // zero or less leaves size null, and the size then comes from the first image.
         size = new Dimension(width + 4, height + 4);
      }
   }

   /**
    * Adds the associated action listener to the list of possible
    * action listeners for this button.
    *
    * @param al the inner class overriding an ActionListener which
    * is called automatically when an event is fired.
    */

   public void addActionListener(ActionListener al) {
      // Duplicates are kept, so a listener added twice is notified twice. removeElement removes
      // only the first occurrence.
      listeners.addElement(al);
   }

   /**
    * Removes the associated action listener from the list of possible
    * action listeners for this button.
    *
    * @param l the inner class overriding an ActionListener which
    * needs to be removed form the list.
    */

   public void removeActionListener(java.awt.event.ActionListener l) {
      listeners.removeElement(l);
   }

   /**
    * Automatically compute the preferred size for this button.  If no image
    * has been set for this button, this will return an dimension with
    * its width and height both set to 20 pixels.
    */

   public Dimension getPreferredSize() {
      // Preferred and minimum sizes are always the same.
      return getMinimumSize();
   }

   /**
    * Returns the minimum size for this button as the size defined for it at creation
    * time.  If no such size was provided, the size of the first state image plus a
    * 4 pixel margin is returned, or 20 x 20 pixels if there are no images.
    */

   public Dimension getMinimumSize() {
      if(size != null) {
         // The stored Dimension itself is returned, not a copy.
         return size;
      }

      int w = 20;
      int h = 20;

      if(images != null) {
         // Image.getWidth/getHeight return -1 while the size is still unknown, which gives 3 here.
         // Passing this as observer lets the component be notified once the image has loaded.
         w = 4 + images[0].getWidth(this);
         h = 4 + images[0].getHeight(this);
      }

      return new Dimension(w, h);
   }

   /**
    * Sets the pushed button image to the new image supplied through the parameter.
    * If the button is currently down, it is repainted.
    *
    * @param newPushed the new image to use as the pushed image for this button.
    * @return a reference to this button.
    */

   public UpdatingImageButton setPushedImage(Image newPushed) {
      pushedImage = newPushed;
      // Only a button that is down shows the pushed image while not pressed, so the repaint is
      // limited to that case.
      if(down) {
         repaint();
      }
      return this;
   }

   /**
    * Returns the image used temporarily for this button when the button is
    * pushed down, or null if none was set.
    *
    * @return the temporary image used when this button is pushed down.
    */

   public Image getPushedImage() {
      return pushedImage;
   }

   /**
    * Returns the current style for this button.
    *
    * @return one of NORMAL, STICKY or MULTIPLE_STATE depending on the
    * button's current operation behavior.
    */

   public int getStyle() {
      return style;
   }

   /**
    * Changes the style for this button.
    *
    * @param newStyle one of NORMAL, STICKY or MULTIPLE_STATE.
    * @return a reference to this button.
    */

   public UpdatingImageButton setStyle(int newStyle) {
      if(style != newStyle) {
         style = newStyle;
         repaint();
      }
      return this;
   }

   /**
    * Changes the button state.  For STICKY buttons only UP and DOWN are
    * accepted; for other buttons the state must have a matching state image.
    *
    * @param newState the new state for this button.
    * @return a reference to this button.
    */

   public UpdatingImageButton setState(int newState) {
      // Static checkings depending on the button's style
      if(style == STICKY) {
         // For sticky buttons, UP and DOWN map onto the down flag. The value is also stored in
         // state below.
         if(newState == UP || newState == DOWN) {
            switch(newState) {
            case UP:
               down = false;
               break;
            case DOWN:
               down = true;
               break;
            }
         }
         else {
            // If state is neither UP nor DOWN and the style is sticky, then ignore this update.
            return this;
         }
      }
      // If the style is NORMAL or MULTIPLE_STATE and the new state is not accessible because
      // no corresponding state image was set for it, then ignore this request.
      else if(newState < 0 || newState >= images.length) {
         return this;
      }

      // Also repaint if the state has been changed.
      if(state != newState) {
         state = newState;
         repaint();
      }
      return this;
   }

   /**
    * Retrieves the button's current state.  This state is an integer value
    * corresponding to the index of the current state image which is being used
    * in a list.  For instance, if there is only one state image, then only
    * state 0 is used.
    */

   public int getState() {
      return state;
   }

   /**
    * Adds a new state image to the list of possible state images for this button.
    * A null image is ignored.
    *
    * @param img the image to use as the new state image to add to the list.
    * @return a reference to this button.
    */

   public UpdatingImageButton addStateImage(Image img) {
      if(img != null) {
         // The array grows by one element per call. Existing indexes, and therefore the current
         // state, stay valid.
         Image newImages[] = new Image[images.length + 1];
         for(int i = 0 ; i < images.length ; i++) {
            newImages[i] = images[i];
         }
         newImages[images.length] = img;
         images = newImages;
         return this;
      }
      return this;
   }

   /**
    * Changes the image for this button state.  The state must be initialized already
    * for this image change to be called; otherwise, or if the image is null, the call
    * has no effect.<br>
    * If the currently drawn screen state was the state changed as a result of this
    * call, then the button is immediately refreshed with the new state image.
    *
    * @param index the index for which an image change is needed.
    * @param img the new button state.
    * @return a reference to this button.
    */

   public UpdatingImageButton setStateImage(int index, Image img) {
      // An out-of-range index or a null image is ignored, and the array length never changes here.
      if(index >= 0 && index < images.length && img != null) {
         images[index] = img;
         // Update de display if this state image is the one currently used.
         if(state == index) {
            repaint();
         }
      }
      return this;
   }

   /**
    * Retrieves a possible state for this button.
    *
    * @param index the index of the state image that is requested.
    * @return the image corresponding to this state,
    * or null if the state does not match any of the possible image
    * entries available for this button an entry for the given
    * index.
    */

   public Image getStateImage(int index) {
      // An out-of-range index returns null instead of throwing.
      if(index < 0 || index >= images.length) {
         return null;
      }
      return images[index];
   }

   /**
    * Changes the enabled/disabled state for this button.
    *
    * @param enabled true for enabling this button, false for
    * disabling it.
    */

   public void setEnabled(boolean enabled) {
      if(enabled) {
         disabled = false;
         // The cached gray image is discarded, so a new one is built from the then current state
         // on the next disable.
         gray = null;
         repaint();
         super.setEnabled(enabled);
         return;
      }

      super.setEnabled(enabled);
      disabled = true;
      // Disabling drops the sticky down state, so the button comes back up when enabled again.
      down = false;
      repaint();
   }

   /**
    * Sets the filter to use in order to disable this button.
    * If set to a null value, DEFAULT_FILTER is used.
    *
    * @param f the new filter to use in order to disable
    * this button.
    * @return a reference to this button.
    */

   public UpdatingImageButton setDisabledImageFilter(ImageFilter f) {
      filter = f;
      if(disabled) {
         // The cached gray image is rebuilt with the new filter on the next paint.
         gray = null;
         repaint();
      }
      return this;
   }

   /**
    * Returns the image filter used by this button to disable it.
    * If null, DEFAULT_FILTER is used when painting.
    */

   public ImageFilter getDisabledImageFilter() {
      return filter;
   }

   /**
    * Simply renders the button onto the graphics area associated with it, without
    * clearing anything.
    *
    * @param g the graphics area to use to render the button.
    */

   public void update(Graphics g) {
      // No background clear is needed because paintUp and paintDown fill the whole buffer before
      // drawing. Skipping the clear avoids flicker.
      paint(g);
   }

   public void paint(Graphics g) {
      // Check for a gray image first.
      if(disabled && gray == null) {
         // The gray image is built from the state image current at this moment and then cached.
         // Only setEnabled(true) or setDisabledImageFilter clears it.
         ImageFilter f = this.filter;
         if(this.filter == null) {
            f = DEFAULT_FILTER;
         }
         // By definition, images[state] is defined.
         gray = createImage(new FilteredImageSource(images[state].getSource(), f));
      }

      Dimension d = getSize();

      // The buffer is recreated only when the component size changes. bufsize is a separate copy,
      // so the comparison is not against the same object that getSize returned.
      if(buffer == null || !bufsize.equals(d)) {
         buffer = createImage(d.width, d.height);
         bufg = buffer.getGraphics();
         bufsize = new Dimension(d.width, d.height);
      }

      // If the button was not pushed down only or released while the mouse was on the button,
      // then draw it up depending on this button's style.
      if(!pressed) {
         // When not pressed, a sticky button shows its stored down/up state, and all other styles
         // are drawn up.
         switch(style) {
         case STICKY:
            if(down) {
               paintDown(bufg);
            }
            else {
               paintUp(bufg);
            }
            break;
         default:
            paintUp(bufg);
            break;
         }
      }
      else {
         // While pressed, a sticky button previews the toggle that a release inside would perform:
         // a down button is drawn up and an up button is drawn down.
         switch(style) {
         case STICKY:
            if(down) {
               paintUp(bufg);
            }
            else {
               paintDown(bufg);
            }
            break;
         default:
            // By default (for buttons of unknown style), the button is always
            // refreshed as being pressed down.  For sticky and normal buttons,
            // this is what you should expect, and for multiple state buttons,
            // this also happens.
            paintDown(bufg);
            break;
         }
      }

      // And copy this buffer onto the supplied graphics object in 0,0.
      g.drawImage(buffer, 0, 0, this);
   }

   /**
    * Used to draw a button in the up state.
    *
    * @param g the graphics context in which to draw the button.
    */

   private void paintUp(Graphics g) {
      // Paint the button normally.
      Color lightC = getBackground().brighter().brighter().brighter();
      // Three steps of brighter/darker give the border visible contrast against the background.
      Color darkC = getBackground().darker().darker().darker();

      // gray is assigned by paint before the buffer is drawn, so it is already set whenever
      // disabled is true here.
      Image i = (disabled) ? gray : images[state];

      int w = i.getWidth(this);
      int h = i.getHeight(this);
      int bufw = buffer.getWidth(this);
      int bufh = buffer.getHeight(this);
      // The image is centered, or pinned to the edge when larger. For example, a 32-pixel image in
      // a 40-pixel buffer gets dx = (40 - 32) / 2 = 4.
      int dx = (w > bufw) ? 0 : (bufw - w) / 2;
      int dy = (h > bufh) ? 0 : (bufh - h) / 2;

      g.setColor(getBackground());
      g.fillRect(0, 0, bufw, bufh);

      // Draw the image at the center of this component, or in the upper left corner
      // if it is too large.
      g.drawImage(i, dx, dy, this);

      Dimension d = getSize();

      // Draw a border at the top and the left side of this component ONLY.
      // If we have a thickness of 2 or more, then a second line is drawn
      // inside the first one.
      g.setColor(lightC);

      // The light lines run top and left and the dark lines bottom and right, giving a raised
      // look. Each light line stops one pixel short so the dark corner pixels stay dark.
      g.drawLine(0, 0, 0, d.height - 2);
      g.drawLine(1, 0, d.width - 1, 0);
      // borderThickness is only compared against 1. Any value above 1 draws exactly two lines.
      if(borderThickness > 1) {
         g.drawLine(1, 1, 1, d.height - 3);
         g.drawLine(2, 1, d.width - 2, 1);
      }

      g.setColor(darkC);

      // Draw a border at the bottom and the right of this component, ONLY as is.
      g.drawLine(0, d.height - 1, d.width - 2, d.height - 1);
      g.drawLine(d.width - 1, 1, d.width - 1, d.height - 1);
      if(borderThickness > 1) {
         g.drawLine(1, d.height - 2, d.width - 3, d.height - 2);
         g.drawLine(d.width - 2, 2, d.width - 2, d.height - 2);
      }
   }

   /**
    * Used to draw a button in the down state, for normal a sticky button highlighting,
    * or for button-down for multiple state buttons.
    *
    * @param g the graphics context in which to draw the button.
    */

   private void paintDown(Graphics g) {
      Color lightC = getBackground().brighter().brighter().brighter();
      Color darkC = getBackground().darker().darker().darker();

      Image i;

      // Do not construct a gray image when the button is disabled!
      if(disabled) {
         // A disabled button shows the gray image even when a pushed image is set.
         i = gray;
      }
      else if(pushedImage == null) {
         // With no pushed image, a multiple-state button shows the image of the state the release
         // will move to. With 3 images and state 2 this is image (2 + 1) % 3 = 0.
         if(style == MULTIPLE_STATE) {
            // Do not allow index values of out bounds here!
            i = images[(this.state + 1) % images.length];
         }
         else {
            i = images[this.state];
         }
      }
      // Use the pushed image otherwise.
      else {
         i = pushedImage;
      }

      int w = i.getWidth(this);
      int h = i.getHeight(this);
      int bufw = buffer.getWidth(this);
      int bufh = buffer.getHeight(this);
      int dx = (w > bufw) ? 0 : (bufw - w) / 2;
      int dy = (h > bufh) ? 0 : (bufh - h) / 2;

      g.setColor(getBackground());
      g.fillRect(0, 0, bufw, bufh);

      // Draw the image at the center of this component, shifted by one pixel,
      // or in the upper left corner if it is too large.
      g.drawImage(i, dx + 1, dy + 1, this);

      Dimension d = getSize();

      // Draw the sunken border.
      g.setColor(lightC);

      // The colors are reversed from paintUp for a sunken look. The border here is always three
      // dark lines and ignores borderThickness.
      g.drawLine(2, d.height - 1, d.width - 2, d.height - 1);
      g.drawLine(d.width - 1, 2, d.width - 1, d.height - 1);

      g.setColor(darkC);

      g.drawLine(0, 0, 0, d.height - 1);
      g.drawLine(1, 1, 1, d.height - 1);
      g.drawLine(2, 2, 2, d.height - 2);

      g.drawLine(1, 0, d.width - 1, 0);
      g.drawLine(2, 1, d.width - 1, 1);
      g.drawLine(3, 2, d.width - 2, 2);
   }

   /**
    * Changes the mouse down state to the value given as the parameter.
    */

   public void setMouseDown(boolean mouseDown) {
      // This sets the flag that mousePressed and mouseEntered check. Setting it true makes the
      // next press skip starting the repeat thread.
      mousedown = mouseDown;
   }

   /**
    * Overrides Runnable.run() method.  This method fires an
    * ActionEvent periodically until it is determined that the mouse was
    * released.  The thread associated with this button runs here.
    */

   public void run() {
      // Wait half a second.
      try {
         // An interrupt during this first wait is swallowed. The loop then checks keepRunning, so
         // a release within 500 ms produces no repeated event.
         Thread.sleep(500);
      }
      // Interrupted exception or other internal exception.
      catch(java.lang.Exception ex) {
      }

      // Send of a loop and sleep 125ms between each event.
      ActionEvent e = new ActionEvent(this,
      ActionEvent.ACTION_PERFORMED, "");

      while(keepRunning && thread == Thread.currentThread()) {
         if(keepRunning) {
            // Repeated events are delivered on this worker thread, not on the thread that delivers
            // mouse events. Listeners therefore run concurrently with the event handlers.
            fireActionEvent(e);
         }
         try {
            Thread.sleep(125);
         }
         // Interrupted exception or other internal exception.
         catch(java.lang.Exception ex) {
         }
      }
   }

   /**
    * Fires the action event to all listeners registered with this entry.
    *
    * Invokes all listeners with an action event created from the parameter.
    *
    * @param e the event to fire to all listeners.
    */

   protected void fireActionEvent(ActionEvent e) {
      Vector l;
      synchronized(listeners) {
         // The listener list is copied under its own lock. Adding or removing a listener during
         // delivery does not affect the current round, and the loop cannot run past a shrinking
         // list.
         l = (Vector)listeners.clone();
      }

      ActionListener al;
      int c = l.size();

      // Loop on each available event.
      for(int i = 0; i < c; i++) {
         al = (ActionListener)l.elementAt(i);
         // An exception thrown by a listener propagates to the caller and skips the remaining
         // listeners.
         al.actionPerformed(e);
      }
   }

   /**
    * Invoked when a mouse button has been pressed on the component.
    *
    * @param e the mouse event that caused the press action.
    */

   public void mousePressed(MouseEvent e) {
      // If the mouse was down, immediately highlight the button.  If live updates are enabled, We
      // start the thread that repaints the button and notify the associated listener
      // if any regularly.
      if(!mousedown && updateLive) {
         if(thread == null) {
            // Only one repeat thread exists at a time. Holding the button fires the first repeated
            // event after 500 ms and then one every 125 ms, about 8 per second.
            thread = new Thread(this);
            // keepRunning must be true before start(), or run() could read false and end
            // immediately.
            keepRunning = true;
            thread.start();
         }
      }

      mousedown = true;

      // When we determined that the button was both pressed down and the mouse button
      // was pressed down while it was located here, then we can "invert" the state of
      // the pressed flag for sticky buttons only.
      if(style == STICKY) {
         // For sticky buttons, pressed is flipped rather than set. mouseEntered and mouseExited
         // flip it again, so dragging out and back in undoes and restores the preview.
         pressed = !pressed;
      }
      else {
         pressed = true;
      }
      repaint();
      stillinside = true;
   }

   /**
    * Invoked when a mouse button has been released on a component.
    *
    * @param e the event for which to notify the button.  This mouse event does not contain a click event.  This is the event that
    * caused this button click.
    */

   public void mouseReleased(MouseEvent e) {
      // Listeners are notified only after the model update below has completed.
      boolean notifyListeners = false;
      // Listeners notified by a release are called while this button's monitor is held.
      synchronized(this) {
         /* Stop automatic mode. */
         if(updateLive) {
            if(thread != null) {
               // The flag is cleared before the interrupt so that run(), woken early from its
               // sleep, sees false and stops without firing again. Clearing the field lets the
               // next press start a fresh thread.
               keepRunning = false;
               thread.interrupt();
               thread = null;
            }
         }
         // Only handle the release if the mouse was down before.
         if(mousedown) {
            // Clearing mousedown first makes a second release, such as the one from focusLost, a
            // no-op for the model.
            mousedown = false;

            // If the mouse is on the button, then notify the listeners.
            // The bounds are moved to the origin since the event is in local coordinates.
            Rectangle bounds = getBounds();
            // Event coordinates are local to this component, so the bounds are moved to the origin
            // before the hit test.
            bounds.y = 0;
            bounds.x = 0;
            // A release outside the button ends the press without changing the model or firing.
            // The release that focusLost synthesizes at (-1, -1) always falls here, so it only
            // stops the repeat thread and clears the press.
            if(bounds.contains(e.getX(), e.getY())) {
               switch(style) {
               // Toggle the button if it was sticky (must be since mousedown was true).  Notify
               // listeners also.
               case STICKY:
                  down = !down;
                  break;
               // Change the button state if it was multi state.  Also notify listeners
               // for multi state button.
               case MULTIPLE_STATE:
                  // New state number, or round-robin through the whole set of states.
                  state = (state + 1) % images.length;
                  break;
               // Normal buttons do not have any model change.
               default:
                  break;
               }
               notifyListeners = true;
            }

            // Return the button in a not-pressed state.
            pressed = false;
         }

         if(notifyListeners) {
            fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
         }
      }

      // The repaint happens even when the release is ignored, so the drawn look always follows the
      // reset flags.
      repaint();
   }

   /**
    * Invoked when the mouse button has been clicked (pressed and released)
    * on a component.
    *
    * @param e the event for which to notify the button.
    */

   public void mouseClicked(MouseEvent e) {
   }

   /**
    * Invoked when the mouse enters a component.
    *
    * @param e the event for which to notify the button.
    */

   public void mouseEntered(MouseEvent e) {
      // If the mouse entered in pressed mode, repaint the button accordingly
      // and restart the live update thread if needed.
      if(mousedown) {
         if(style == STICKY) {
            pressed = !pressed;
         }
         else {
            pressed = true;
         }
         repaint();
         // Re-entering with the mouse still held restarts repeating. This begins with a new 500 ms
         // delay.
         if(updateLive) {
            if(thread == null) {
               thread = new Thread(this);
               keepRunning = true;
               thread.start();
            }
         }
      }
   }

   /**
    * Invoked when the mouse exits a component.  Stops the live update thread
    * and repaints the button if the mouse was down.
    *
    * @param e the event.
    */

   public void mouseExited(MouseEvent e) {
      // update the paint of the button only if the mouse was down while
      // it was dragged outside of the bounds of this component.
      if(thread != null) {
         // Leaving the button stops repeats whether or not updateLive is set, and whether or not
         // the mouse is down.
         keepRunning = false;
         thread.interrupt();
         thread = null;
      }

      if(mousedown) {
         if(style == STICKY) {
            // Leaving with the mouse held undoes the sticky preview, or clears the pressed look
            // for other styles. The model itself changes only on release.
            pressed = !pressed;
         }
         else {
            pressed = false;
         }
         repaint();
      }
   }

   /**
    * Does nothing in this version of UpdatingImageButton.
    */

   public void focusGained(FocusEvent e) {
   }

   /**
    * This button is THREADED, so make sure that it stops the thread if and
    * only if it goes out of focus (that can be simulated really easily by a
    * mouse RELEASED action).
    */

   public void focusLost(FocusEvent e) {
      // Transfer this event to the mouseReleased event to make sure that the
      // thread goes away whenever this button goes out of focus.
      mouseReleased(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, -1, -1, 1, false));
   }

   public String toString() {
      StringBuffer str = new StringBuffer();
      str.append(getClass().getName() + "[");
      str.append("style=");
      switch(this.style) {
      case NORMAL:
         str.append("NORMAL");
         break;
      case STICKY:
         // Sticky buttons report the down flag, not the state field.
         str.append("STICKY,state=");
         if(down) {
            str.append("DOWN");
         }
         else {
            str.append("UP");
         }
         break;
      case MULTIPLE_STATE:
         str.append("MULTIPLE_STATE,state=");
         str.append(state);
         break;
      default:
         str.append("unknown");
         break;
      }
      str.append("]");
      return str.toString();
   }
}
