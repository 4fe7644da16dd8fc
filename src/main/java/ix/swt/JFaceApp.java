/*
 * Opens a JFace application window with a centered greeting label and a File menu whose Wizard
 * entry shows SimpleWizard in a modal WizardDialog. Calling addMenuBar in the constructor makes
 * the window fetch its menu from createMenuManager when it builds its shell, and main blocks in
 * open until the window closes before disposing the display.
 */
package ix.swt;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class JFaceApp extends ApplicationWindow {
    public JFaceApp(Shell shell) {
        super(shell);
        addMenuBar();
    }

    @Override
    protected MenuManager createMenuManager() {
        MenuManager mainMenu = new MenuManager();
        MenuManager fileMenu = new MenuManager("File");
        mainMenu.add(fileMenu);

        fileMenu.add(new Action("Wizard") {
            @Override
            public void run() {
                Wizard wizard = new SimpleWizard();
                // JFaceApp.this reaches the outer window, because plain this inside the anonymous
                // Action would refer to the Action itself.
                WizardDialog dialog = new WizardDialog(JFaceApp.this.getShell(), wizard);
                dialog.create();
                dialog.open();
            }
        });

        return mainMenu;
    }

    @Override
    protected Control createContents(Composite parent) {
        Label hello = new Label(parent, SWT.CENTER);
        hello.setText("Moin moin.");
        parent.pack();
        return parent;
    }

    public static void main(String[] args) {
        // A null parent shell makes this a top-level window.
        JFaceApp window = new JFaceApp(null);
        window.setBlockOnOpen(true);
        window.open();
        Display.getCurrent().dispose();
    }
}
