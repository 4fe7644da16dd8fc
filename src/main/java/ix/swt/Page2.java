package ix.swt;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class Page2 extends WizardPage {

    /**
     * setPageComplete is never called here, so this page counts as complete from the start.
     */
    public Page2() {
        super("Wizard, Schritt 2");
    }

    /**
     * The entered text is not kept in a field.
     */
    public void createControl(Composite parent) {
        // Parent container für den Inhalt der Seite
        Composite container = new Composite(parent, SWT.NONE);
        // Diesen Container als Inhalt der WizardPage setzen
        setControl(container);
        // Verwenden wir GridLayout für den Inhalt
        GridLayout layout = new GridLayout(2, false);
        container.setLayout(layout);
        Label l1 = new Label(container, SWT.NONE);
        l1.setText("Adresse");
        // Textfeld für die Eingabe
        new Text(container, SWT.NONE);
    }

}
