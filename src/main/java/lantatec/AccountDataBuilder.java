/*
 * Collects the one required DataFileGroup and builds AccountData from it plus an accounts list
 * that starts empty; build fails with IllegalStateException until setDataFileGroup has been
 * called.
 */
package lantatec;

import android.accounts.Account;

import java.util.Objects;

public final class AccountDataBuilder extends DataBuilderBase {
    public final ValueList<Account> accounts;
    public DataFileGroup dataFileGroup;

    public AccountDataBuilder() {
        accounts = ValueList.empty();
    }

    @Override
    public final DataBuilderBase setDataFileGroup(DataFileGroup dataFileGroup) {
        // Null is rejected here with a NullPointerException, so build only ever sees a real group
        // or none.
        Objects.requireNonNull(dataFileGroup, "Null dataFileGroup");
        this.dataFileGroup = dataFileGroup;
        return this;
    }

    @Override
    public final DataProduct build() {
        DataFileGroup dataFileGroup = this.dataFileGroup;
        if (dataFileGroup == null) {
            throw new IllegalStateException("Missing required properties: dataFileGroup");
        }
        return new AccountData(dataFileGroup, accounts, null);
    }
}
