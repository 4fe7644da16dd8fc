package ix.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Places three buttons with FormLayout: b1 by percentages of the shell, b2 relative to b1, and b3
 * relative to b2.
 */
public class FormLayoutTest {
    public static void main(String[] args) {
        Display display = new Display();
        Shell shell = new Shell(display);
        shell.setSize(300, 200);

        FormLayout formLayout = new FormLayout();
        shell.setLayout(formLayout);
        // Dieser Button hat einen langen Text
        Button b1 = new Button(shell, SWT.PUSH);
        b1.setText("Laaaaaanger Button");
        // Only top and left are attached, so b1 keeps its preferred size and the long text sets
        // its width.
        FormData fd1 = new FormData();
        // Die obere Seite bei 50% der Höhe der Shell
        fd1.top = new FormAttachment(50, 0);
        // Die linke Seite bei 20% der Breite der Shell
        fd1.left = new FormAttachment(20, 0);
        b1.setLayoutData(fd1);
        // Dieser Button befindet sich hinter b1 und unterhalb
        Button b2 = new Button(shell, SWT.PUSH);
        b2.setText("Button 2");
        FormData fd2 = new FormData();
        // Die linke Seite fünf Pixel rechts von b1
        fd2.left = new FormAttachment(b1, 5);
        // Die obere Seite fünf Pixel unterhalb von b1
        fd2.top = new FormAttachment(b1, 5);
        b2.setLayoutData(fd2);
        // b3 has no left attachment, so its width is its preferred width, measured leftward from
        // the right edge.
        Button b3 = new Button(shell, SWT.PUSH);
        b3.setText("Button 3");
        FormData fd3 = new FormData();
        // Die rechte Seite an der linken Kante von b2, um 5 Pixel nach rechts versetzt
        fd3.right = new FormAttachment(b2, 5);
        // Die obere Seite an der unteren Kante von b2
        fd3.top = new FormAttachment(b2, 0);
        b3.setLayoutData(fd3);
        shell.open();
        // Runs until the shell is closed; sleeping when no event is pending avoids a busy loop.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
        // Frees the display's resources once the last shell is gone.
        display.dispose();
    }
}
