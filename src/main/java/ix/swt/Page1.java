package ix.swt;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class Page1 extends WizardPage {
    /**
     * Package-private so the modify listener can read it.
     */
    Text textField;

    /**
     * Starting incomplete keeps Next and Finish disabled until a name is typed.
     */
    public Page1() {
        // Konstruktor mit dem Seitennamen
        super("Wizard, Schritt 1");
        setMessage("Bitte geben Sie ihren Namen ein");
        // Die Seite ist zunächst nicht vollständig
        setPageComplete(false);
    }

    public void createControl(Composite parent) {
        // Parent container für den Inhalt der Seite
        Composite container = new Composite(parent, SWT.NONE);
        // Diesen Container als Inhalt der WizardPage setzen
        setControl(container);
        // Verwenden wir GridLayout für den Inhalt
        GridLayout layout = new GridLayout(2, false);
        container.setLayout(layout);
        Label label = new Label(container, SWT.NONE);
        label.setText("Name");
        // Textfeld für die Eingabe
        textField = new Text(container, SWT.NONE);
        // Fires on every change, so clearing the field disables the buttons again; input of only
        // spaces counts as non-empty.
        textField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Wenn der Text nicht leer ist, dann ist die Seite vollständig
                setPageComplete(!Page1.this.textField.getText().equals(""));
            }
        });

    }

}
