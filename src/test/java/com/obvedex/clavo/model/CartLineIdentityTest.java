/*
 * Checks the model rules the cart relies on. getObjectString is a line's identity key: it is
 * compared ignoring case, and it ignores quantity and the order of modifiers. Modifiers are equal
 * by id alone. A store parsed with Gson can go through Java serialization, and an address prints
 * as the text used for geocoding.
 */
package com.obvedex.clavo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CartLineIdentityTest {

    /**
     * Every modifier gets the same group G1, so only its id and count differ between modifiers.
     */
    private static SelectedModifiersModel modifier(String id, int count) {
        SelectedModifiersModel m = new SelectedModifiersModel();
        m.setModifiersId(id);
        m.setModifiersGroupId("G1");
        m.setModifierCount(count);
        return m;
    }

    /**
     * With no modifiers given, the line gets an empty list, not null.
     */
    private static ShoppingCartModel line(String itemId, String instruction, String quantity, SelectedModifiersModel... modifiers) {
        ShoppingCartModel line = new ShoppingCartModel();
        line.setItemId(itemId);
        line.setItemSpecialInstruction(instruction);
        line.setitemQuantity(quantity);
        ArrayList<SelectedModifiersModel> list = new ArrayList<>();
        for (SelectedModifiersModel m : modifiers) {
            list.add(m);
        }
        line.setModifiersCollection(list);
        return line;
    }

    @Test
    public void reorderedLineMatchesTheCartLineWithTheSameItemModifiersAndInstruction() {
        // order history gives one entry per modifier unit, the cart keeps a count
        ShoppingCartModel fromHistory = line("I1", "", "1", modifier("M2", 1), modifier("M1", 1), modifier("M1", 1));
        // This line goes through a Gson round trip, as a line read back from JSON.
        ShoppingCartModel inCart = new Gson().fromJson(new Gson().toJson(line("I1", "", "3", modifier("M1", 2), modifier("M2", 1))), ShoppingCartModel.class);
        // History has M2×1, M1×1 and M1×1 with quantity 1. The cart has M1×2 and M2×1 with
        // quantity 3. The keys match, so repeated ids count the same as a count, order is ignored,
        // and quantity is left out.
        assertTrue(fromHistory.getObjectString().equalsIgnoreCase(inCart.getObjectString()));
    }

    @Test
    public void itemModifiersCountsAndInstructionEachMakeADifferentLine() {
        String base = line("I1", "no onions", "1", modifier("M1", 1)).getObjectString();
        // "No Onions" and quantity 4 still match "no onions" and quantity 1.
        assertTrue(base.equalsIgnoreCase(line("I1", "No Onions", "4", modifier("M1", 1)).getObjectString()));
        // Each line below changes one thing from base: the item, the modifier count, the modifier
        // id, the instruction, or having no modifiers at all.
        assertNotEquals(base, line("I2", "no onions", "1", modifier("M1", 1)).getObjectString());
        assertNotEquals(base, line("I1", "no onions", "1", modifier("M1", 2)).getObjectString());
        assertNotEquals(base, line("I1", "no onions", "1", modifier("M2", 1)).getObjectString());
        assertNotEquals(base, line("I1", "", "1", modifier("M1", 1)).getObjectString());
        assertNotEquals(base, line("I1", "no onions", "1").getObjectString());
    }

    @Test
    public void modifiersWithTheSameIdAreOneInASet() {
        // M1×1 and M1×2 collapse into one set entry, so equals and hashCode must ignore the count.
        assertEquals(1, new HashSet<>(List.of(modifier("M1", 1), modifier("M1", 2))).size());
    }

    @Test
    public void aStoreWithItsDetailsCanBePassedAsASerializableExtra() throws Exception {
        MerchantModel store = new Gson().fromJson("{\"merchantId\":\"M1\",\"jsonData\":{\"name\":\"Cafe\","
            + "\"address\":{\"city\":\"Town\"},\"properties\":{\"timezone\":\"America/New_York\"}}}", MerchantModel.class);
        // writeObject throws NotSerializableException if any object nested in the parsed store is
        // not Serializable. The test passes when nothing is thrown.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(store);
    }

    @Test
    public void addressTextIsTheGeocodingQuery() {
        AddressModel address = new AddressModel();
        address.setAddress1("1 Main St");
        // The empty second line adds nothing to the text: there is no empty ", " part in the
        // expected string.
        address.setAddress2("");
        address.setCity("Town");
        address.setState("NY");
        address.setZip("12345");
        address.setCountry("US");
        // The format is address1, city, then state and zip separated by a space, then country.
        assertEquals("1 Main St, Town, NY 12345, US", address.toString());
    }
}
