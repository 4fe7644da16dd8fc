/*
 * Supplies two pages in order, name entry then address; finishing always returns true, so the
 * dialog closes without reading the entered values.
 */
package ix.swt;

import org.eclipse.jface.wizard.Wizard;

public class SimpleWizard extends Wizard {
    @Override
    public void addPages() {
        // Eine Seite erzeugen
        Page1 page1 = new Page1();
        addPage(page1);
        // Eine weitere Seite erzeugen
        Page2 page2 = new Page2();
        addPage(page2);
    }

    @Override
    public boolean performFinish() {
        return true;
    }
}
