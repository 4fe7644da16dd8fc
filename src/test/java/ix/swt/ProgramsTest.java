/*
 * Tests each demo program by running its main on a separate thread, which creates and owns the SWT
 * Display. The test thread polls until that display exists and shows a visible first shell, then
 * reads and drives widgets only through syncExec or asyncExec on it. start must run first in every
 * test, because waitFor, sync and closeAll all use the app and display fields it sets. After each
 * test, closeAll closes every shell and expects main to return and the display to be disposed
 * within twenty seconds.
 */
package ix.swt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Startet das main jedes Programms in einem eigenen Thread, der sein Display besitzt, und prüft die
 * Widgets über syncExec/asyncExec.
 */
class ProgramsTest {
    /**
     * Thread running the program's main; every wait and the final join are tied to it.
     */
    private Thread app;
    /**
     * Display created by the app thread, set during start and used for all cross-thread calls.
     */
    private Display display;

    private void start(Runnable main) {
        app = new Thread(main);
        app.start();
        // The condition assigns display as a side effect, so this loop polls until the app thread
        // has created its display.
        waitFor(() -> (display = Display.findDisplay(app)) != null);
        // The first shell may exist before it is opened, so this also waits for it to become
        // visible.
        waitFor(() -> sync(() -> display.getShells().length > 0 && display.getShells()[0].isVisible()));
    }

    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!holds(condition)) {
            // Stops early if the app thread has died, for example because main threw, instead of
            // waiting out the full deadline.
            if (!app.isAlive() || System.currentTimeMillis() > end)
                fail("Bedingung nicht erfüllt");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Findet findDisplay das Display noch im Aufbau, wirft syncExec; dann erneut versuchen. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            // Any runtime exception counts as "not yet", so polling goes on until the deadline.
            return false;
        }
    }

    private <T> T sync(Supplier<T> supplier) {
        AtomicReference<T> result = new AtomicReference<>();
        // syncExec blocks until the UI thread has run the supplier, and the AtomicReference
        // carries the result back to the test thread.
        display.syncExec(() -> result.set(supplier.get()));
        return result.get();
    }

    /** Schließt alle Fenster; main muss danach zurückkehren. */
    @AfterEach
    void closeAll() throws InterruptedException {
        // display stays null if start never found it; closing runs asynchronously so this thread
        // can go straight on to join.
        if (display != null && !display.isDisposed())
            display.asyncExec(() -> {
                for (Shell shell : display.getShells())
                    shell.close();
            });
        app.join(20_000);
        assertFalse(app.isAlive(), "main ist nicht zurückgekehrt");
        assertTrue(display.isDisposed());
    }

    @Test
    void formLayoutPlacesButtonsByAttachments() {
        start(() -> FormLayoutTest.main(new String[0]));
        Object[] r = sync(() -> {
            Shell shell = display.getShells()[0];
            Control[] b = shell.getChildren();
            // Die Client-Fläche schwankt ohne Fenstermanager, daher keine festen Pixelwerte
            return new Object[] { shell.getClientArea(),
                    ((Button) b[0]).getText(), b[0].getBounds(), ((Button) b[1]).getText(),
                    b[1].getBounds(), ((Button) b[2]).getText(), b[2].getBounds() };
        });
        // Relies on the shell's children being returned in creation order.
        assertArrayEquals(new Object[] { "Laaaaaanger Button", "Button 2", "Button 3" },
                new Object[] { r[1], r[3], r[5] });
        Rectangle area = (Rectangle) r[0], b1 = (Rectangle) r[2], b2 = (Rectangle) r[4],
                b3 = (Rectangle) r[6];
        // Integer percentage of the client area: with x 0 and width 300, the first button's left
        // edge must be at 60.
        assertEquals(area.x + area.width * 20 / 100, b1.x);
        assertEquals(area.y + area.height * 50 / 100, b1.y);
        // The second button starts 5 pixels right of and below the first button's bottom-right
        // corner.
        assertEquals(b1.x + b1.width + 5, b2.x);
        assertEquals(b1.y + b1.height + 5, b2.y);
        // The third button's right edge lies 5 pixels past the second button's left edge, and its
        // top meets the second's bottom.
        assertEquals(b2.x + 5, b3.x + b3.width);
        assertEquals(b2.y + b2.height, b3.y);
    }

    @Test
    void jfaceAppShowsLabelAndWizardMenu() {
        start(() -> JFaceApp.main(new String[0]));
        String[] r = sync(() -> {
            Shell shell = display.getShells()[0];
            MenuItem file = shell.getMenuBar().getItem(0);
            return new String[] { ((Label) shell.getChildren()[1]).getText(),
                    file.getText(), file.getMenu().getItem(0).getText() };
        });
        assertArrayEquals(new String[] { "Moin moin.", "File", "Wizard" }, r);
    }

    private Button button(Composite parent, int id) {
        for (Control child : parent.getChildren()) {
            // JFace dialogs store each button's id as an Integer in its data; the search is
            // depth-first and returns null if nothing matches.
            if (child instanceof Button && Integer.valueOf(id).equals(child.getData()))
                return (Button) child;
            if (child instanceof Composite) {
                Button found = button((Composite) child, id);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Typing and reading happen in one UI-thread runnable, so the result shows the button states
     * right after the text change, as {next, finish}.
     */
    private boolean[] nextAndFinishAfterTyping(WizardDialog dialog, String name) {
        return sync(() -> {
            ((Page1) dialog.getCurrentPage()).textField.setText(name);
            Shell shell = dialog.getShell();
            return new boolean[] { button(shell, IDialogConstants.NEXT_ID).isEnabled(),
                    button(shell, IDialogConstants.FINISH_ID).isEnabled() };
        });
    }

    @Test
    void wizardFromMenuNeedsNameAndFinishCloses() {
        start(() -> JFaceApp.main(new String[0]));
        Shell main = sync(() -> display.getShells()[0]);
        // Posted with asyncExec so the test thread does not wait for the runnable, which opens the
        // wizard and may not return until it closes.
        display.asyncExec(() -> main.getMenuBar().getItem(0).getMenu().getItem(0)
                .notifyListeners(SWT.Selection, new Event()));
        waitFor(() -> sync(() -> display.getShells().length == 2));
        // A JFace window stores itself as its shell's data, which gives access to the dialog
        // object.
        WizardDialog dialog = sync(() -> (WizardDialog) display.getShells()[1].getData());

        // Clearing the field again must disable both buttons, so enablement follows the current
        // text, not earlier input.
        assertArrayEquals(new boolean[] { false, false }, nextAndFinishAfterTyping(dialog, ""));
        assertArrayEquals(new boolean[] { true, true }, nextAndFinishAfterTyping(dialog, "Anna"));
        assertArrayEquals(new boolean[] { false, false }, nextAndFinishAfterTyping(dialog, ""));
        // Auch Leerzeichen zählen als Eingabe
        assertArrayEquals(new boolean[] { true, true }, nextAndFinishAfterTyping(dialog, " "));

        String pageLabel = sync(() -> {
            // Next is pressed and the new page read in the same runnable, so the label belongs to
            // the second page.
            button(dialog.getShell(), IDialogConstants.NEXT_ID).notifyListeners(SWT.Selection,
                    new Event());
            Composite page = (Composite) dialog.getCurrentPage().getControl();
            return ((Label) page.getChildren()[0]).getText();
        });
        assertEquals("Adresse", pageLabel);

        display.syncExec(() -> button(dialog.getShell(), IDialogConstants.FINISH_ID)
                .notifyListeners(SWT.Selection, new Event()));
        // After Finish only the main shell remains, and it is still alive.
        assertArrayEquals(new Object[] { main }, sync(() -> display.getShells()));
        assertFalse(sync(() -> main.isDisposed()));
    }
}
