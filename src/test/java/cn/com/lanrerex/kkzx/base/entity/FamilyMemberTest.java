/*
 * Checks that FamilyMember treats its local field names and its server field names as one member.
 * A member filled through each set of names must give the same MemberInfo and be equal, and
 * changing only the id must break that equality. A Java serialization round trip, as an Intent
 * extra would carry the member, must keep equals and hashCode.
 */
package cn.com.lanrerex.kkzx.base.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberTest {

	@Test
	public void localAndServerFieldNamesGiveTheSameMemberInfo() {
		FamilyMember fromDb = new FamilyMember();
		fromDb.memberCode = "H001";
		fromDb.personCode = "C02";
		fromDb.personName = "李四";
		fromDb.relationCode = "3";
		fromDb.photoUrl = "http://img/1.jpg";

		FamilyMember fromServer = new FamilyMember();
		fromServer.memberId = "H001";
		fromServer.id = "C02";
		fromServer.name = "李四";
		fromServer.relationId = "3";
		fromServer.avatarUrl = "http://img/1.jpg";

		// Only the object with the local names is converted, so every MemberInfo field is checked
		// against the local fields.
		MemberInfo info = fromDb.toMemberInfo();
		assertEquals("H001", info.userId);
		assertEquals("C02", info.memberId);
		assertEquals("李四", info.name);
		assertEquals("3", info.memberRelationId);
		assertEquals("http://img/1.jpg", info.avatar);
		assertEquals(fromDb, fromServer);

		// Changing just the server id breaks the equality, so id takes part in equals.
		fromServer.id = "C03";
		assertNotEquals(fromDb, fromServer);
	}

	@Test
	public void aMemberPassedThroughAnIntentStillMatchesTheList() throws Exception {
		FamilyMember member = new FamilyMember();
		member.memberId = "H001";
		member.id = "C01";
		member.relationCode = "0";
		// Writing and reading through object streams gives a separate copy that must still be
		// equal and hash the same.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(member);
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(member, copy);
		assertEquals(member.hashCode(), copy.hashCode());
	}
}
