/*
 * Checks the contact and group tables directly against the app's database: names must be unique, a
 * group's contacts come sorted by name, and deleting a group's contacts leaves the other rows.
 * Robolectric gives each test a fresh application and database, so the counts and group ids
 * asserted here are exact.
 */
package com.calrilix.nc.database;

import android.app.Application;

import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.database.tables.GroupTable;
import com.calrilix.nc.model.ContactModel;
import com.calrilix.nc.model.GroupModel;
import com.calrilix.nc.utils.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.calrilix.nc.TestSupport.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The tables may toast through ToastUtils, whose static context is set only by init.
     */
    @Before
    public void setUp() {
        // As every screen of the app does on create.
        ToastUtils.init(app);
    }

    /**
     * Builds an unsaved group that has only a name; unlike TestSupport.group, the test then
     * inserts it itself.
     */
    private GroupModel group(String name) {
        GroupModel groupModel = new GroupModel();
        groupModel.setName(name);
        return groupModel;
    }

    @Test
    public void namesAreUniqueInBothTablesAndARenameToATakenNameKeepsTheOldOne() {
        assertTrue(GroupTable.insert(app, group("Family")));
        assertTrue(GroupTable.insert(app, group("Work")));
        assertFalse(GroupTable.insert(app, group("Family")));
        GroupModel work = GroupTable.getByName(app, "Work");
        work.setName("Family");
        // Renaming Work to the taken name Family does not take effect, so the second stored group
        // still reads Work.
        GroupTable.updateName(app, work);
        assertEquals("Work", GroupTable.getAllData(app).get(1).getName());

        // Contacts need no stored group row for their group id. The second insert reuses the name
        // with another number and is refused, so one row stays and it keeps the first number.
        contact("Meera Iyer", "9000000001", 1);
        contact("Meera Iyer", "9000000002", 2);
        assertEquals(1, ContactTable.getAllData(app).size());
        assertEquals("9000000001", ContactTable.getByNumber(app, "9000000001").getMobile());
    }

    @Test
    public void aGroupListsOnlyItsContactsByNameAndDeletingItsContactsSparesTheOthers() {
        contact("Rohit Sen", "9000000003", 2);
        contact("Meera Iyer", "9000000001", 1);
        contact("Anil Kumar", "9000000004", 2);
        contact("Rohan Das", "9000000002", 0);

        // Group 2 comes back sorted by name, with Anil before Rohit, even though Rohit was stored
        // first.
        List<ContactModel> group2 = ContactTable.getByGroupExceptDefault(app, 2);
        assertEquals(2, group2.size());
        assertEquals("Anil Kumar", group2.get(0).getName());
        assertEquals("Rohit Sen", group2.get(1).getName());
        assertEquals(4, ContactTable.getAllData(app).size());

        // This removes the two group-2 contacts and leaves the group-1 and group-0 rows, so two of
        // the four remain.
        ContactTable.deleteGroupContact(app, 2);
        assertEquals(0, ContactTable.getByGroupExceptDefault(app, 2).size());
        assertEquals(2, ContactTable.getAllData(app).size());
    }
}
