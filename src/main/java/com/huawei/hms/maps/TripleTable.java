package com.huawei.hms.maps;

import java.util.ArrayList;
import java.util.List;

/**
 * a table of strings with three columns on each row.
 *
 */

public class TripleTable {
    List<List<String>> rows;

    private TripleTable(Builder builder) {
        // The table keeps the builder's list itself. Rows added to the builder after build()
        // therefore also appear in every table already built from it.
        rows = builder.rows;
    }

    /**
     * Get the rows of the table, each row being a list of three strings.
     *
     * @return the list of rows.
     */
    public List<List<String>> getRows() {
        // This returns the internal list, so changes made by the caller alter the table.
        return rows;
    }

    /**
     * A builder class for TripleTable
     *
     */
    public static class Builder {
        List<List<String>> rows = new ArrayList<>();

        /**
         * add a row consisted of three strings.
         *
         * @param first value one
         * @param second value two
         * @param third value three
         * @return this builder
         */
        public Builder addRow(String first, String second, String third) {
            // Every row holds exactly three entries in argument order. Null strings are stored as
            // given.
            List<String> row = new ArrayList<>();
            row.add(first);
            row.add(second);
            row.add(third);
            rows.add(row);
            return this;
        }

        /**
         * build a tripletable instance.
         *
         * @return an instance of TripleTable.
         */
        public TripleTable build() {
            return new TripleTable(this);
        }
    }
}
