/*
 * Holds one list of Headings kept in ascending identifier order, and creates or updates entries as
 * text and on/off state arrive for an identifier. addHeading, headingOn and headingOff each reuse
 * the entry with that identifier, or create one and insert it through add, so entries made only
 * through them stay unique. getAll hands out the live list itself, which the adapters change in
 * place.
 */
package com.jalvoto.nelovision;

import java.util.ArrayList;
import java.util.List;

public class HeadingManager {
    List<Heading> headings = new ArrayList<>();

    public List<Heading> getAll() {
        return headings;
    }

    public List<Heading> getAllTemperatures() {
        List<Heading> temps = new ArrayList<>();
        for (Heading h : headings) {
            // Keeps every identifier below 'W', which covers 'A' to 'P' and ',' to ';' but not 'W'
            // to 'Z'.
            if (h.identifier < 'W') {
                temps.add(h);
            }
        }
        return temps;
    }

    /**
     * Inserts before the first entry with a greater identifier, or at the end: adding 'B' to [A,
     * C] puts it at index 1.
     */
    private void add(Heading heading) {
        if (headings.size() == 0) {
            headings.add(heading);
        } else {
            for (int i = 0; i < headings.size(); i++) {
                Heading temp = headings.get(i);
                if (temp.identifier > heading.identifier) {
                    headings.add(i, heading);
                    return;
                }
            }
            headings.add(heading);
        }
    }

    public void addHeading(String head, char iden) {
        Heading h = new Heading(iden);
        boolean newCreated = true;
        // The loop does not stop at a match; with unique identifiers at most one entry matches.
        for (int i = 0; i < headings.size(); i++) {
            Heading temp = headings.get(i);
            if (temp.identifier == iden) {
                newCreated = false;
                h = temp;
            }
        }
        h.heading = head;
        if (newCreated) {
            add(h);
        }
    }

    public void headingOn(char iden) {
        Heading h = new Heading(iden);
        boolean newCreated = true;
        for (int i = 0; i < headings.size(); i++) {
            Heading temp = headings.get(i);
            if (temp.identifier == iden) {
                newCreated = false;
                h = temp;
            }
        }
        h.isOn = true;
        if (newCreated) {
            add(h);
        }
    }

    public void headingOff(char iden) {
        Heading h = new Heading(iden);
        boolean newCreated = true;
        for (int i = 0; i < headings.size(); i++) {
            Heading temp = headings.get(i);
            if (temp.identifier == iden) {
                newCreated = false;
                h = temp;
            }
        }
        h.isOn = false;
        if (newCreated) {
            add(h);
        }
    }

    /**
     * Returns null when no entry has that identifier.
     */
    public Heading getHeadingByIdentifier(char iden) {
        Heading ret = null;
        for (int i = 0; i < headings.size(); i++) {
            Heading temp = headings.get(i);
            if (temp.identifier == iden) {
                ret = temp;
            }
        }
        return ret;
    }

    public class Heading {
        String heading;
        boolean isOn;
        boolean changed;
        char identifier;

        /**
         * The heading text stays null until addHeading sets it.
         */
        public Heading(char i) {
            isOn = false;
            changed = false;
            identifier = i;
        }
    }
}
