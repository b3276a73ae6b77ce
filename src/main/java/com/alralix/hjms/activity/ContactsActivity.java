/*
 * Shows the contact list grouped by the first letter of each name's pinyin, with a letter side bar
 * for jumping and a search box for filtering. onCreate finds the views and starts loadContacts,
 * which runs a ContactsLoadTask on a new thread. updateList turns allContacts into sorted copies,
 * gives the side bar its letters, sets a new ContactsAdapter and only then attaches the search
 * watcher. Typing filters contactList and pushes the matches into the adapter; touching a side-bar
 * letter asks the adapter for that letter's first row.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ContactsAdapter;
import com.alralix.hjms.model.ContactInfo;
import com.alralix.hjms.util.SortModelComparator;
import com.alralix.hjms.view.SideBar;
import com.alralix.hjms.view.pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsActivity extends BaseActivity implements TextWatcher, SideBar.SideBarListener {

	private ListView listView;
	private SideBar sideBar;
	private TextView dialogText;
	private EditText searchInput;
	private List<ContactInfo> contactList;
	private PinyinHelper pinyinHelper;
	private SortModelComparator pinyinComparator;
	private ContactsAdapter adapter;
	/**
	 * Raw contacts read by updateList; buildSortedContacts builds new ContactInfo objects from
	 * them and leaves this list unchanged.
	 */
	List<ContactInfo> allContacts = new ArrayList<ContactInfo>();

	/**
	 * Group letters for the side bar, rebuilt on each updateList; hasNonLetterSort records whether
	 * any contact fell into the "#" group.
	 */
	private List<String> sortLetters = new ArrayList<String>();
	private Boolean hasNonLetterSort = false;

	Handler handler = new ContactsHandler(this);

	private static final int CODE_A = 1858;
	private static final int CODE_B = 9514;
	private static final int CODE_C = 4565;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.contacts, 1);
		setHeaderTitle("通讯录");
		initViews();
		loadContacts();

		initListeners();
	}

	private void initListeners() {
		sideBar.setOnTouchingLetterChangedListener(this);
	}

	private void initViews() {
		listView = (ListView) findTypedView(R.id.school_friend_member);
		sideBar = (SideBar) findTypedView(R.id.school_friend_sidrbar);
		dialogText = (TextView) findTypedView(R.id.school_friend_dialog);
		searchInput = (EditText) findTypedView(R.id.school_friend_member_search_input);
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new SortModelComparator();
		sideBar.setTextView(dialogText);
	}

	final void updateList() {

		sortLetters.clear();
		hasNonLetterSort = false;
		contactList = buildSortedContacts(allContacts);

		// Letters are collected in list order, so they are sorted here; for names starting with W,
		// L and Z this gives L, W, Z, and "#" is appended after the sort so it ends up last.
		if (!sortLetters.contains("#"))
			Collections.sort(sortLetters);

		if (hasNonLetterSort && !sortLetters.contains("#"))
			sortLetters.add(sortLetters.size(), "#");

		sideBar.setContainSortString(sortLetters);

		// Makes java.util.Arrays use its older merge sort, which does not throw when a comparator
		// breaks the general contract.
		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

		Collections.sort(contactList, pinyinComparator);
		adapter = new ContactsAdapter(this, contactList, handler);
		listView.setAdapter(adapter);

		// Attached only after contactList and adapter exist, because onTextChanged needs both.
		searchInput.addTextChangedListener(this);
	}

	public void loadContacts() {
		Thread thread = new Thread(new ContactsLoadTask(this));
		thread.start();
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Stays 0 if no adapter has been set yet, which jumps to the top; a letter with no rows
		// gives -1 and leaves the list where it is.
		int position = 0;
		if (adapter != null)
			position = adapter.getPositionForSection(letter.charAt(0));
		if (position != -1) {
			listView.setSelection(position);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String keyword = s.toString();
		// Always filters the full sorted contactList rather than the last result, so deleting
		// characters widens the matches again.
		filterContacts(keyword, contactList);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void filterContacts(String filterString, List<ContactInfo> source) {
		List<ContactInfo> filterList = new ArrayList<ContactInfo>();
		// An empty keyword reuses the source list itself, so the sort below reorders contactList
		// in place.
		if (TextUtils.isEmpty(filterString)) {
			filterList = source;
		} else {
			filterList.clear();
			for (ContactInfo sortModel : source) {
				String name = sortModel.getName();
				String suoxie = sortModel.getSuoxie();
				// A contact matches when the keyword appears anywhere in the name or the
				// abbreviation, or when the name's pinyin starts with it; every test is
				// case-sensitive.
				if (name.indexOf(filterString.toString()) != -1 || suoxie.indexOf(filterString.toString()) != -1
						|| pinyinHelper.getPinyin(name).startsWith(filterString.toString())) {
					filterList.add(sortModel);
				}
			}
		}

		Collections.sort(filterList, pinyinComparator);

		adapter.update(filterList);
	}

	private List<ContactInfo> buildSortedContacts(List<ContactInfo> source) {
		List<ContactInfo> contacts = new ArrayList<ContactInfo>();
		for (int i = 0; i < source.size(); i++) {

			ContactInfo sortModel = new ContactInfo(source.get(i).getName(), source.get(i).getPhoneNumber());
			sortModel.setSuoxie(PinyinHelper.getAbbreviation(source.get(i).getName()));

			String pinyin;
			// Names must be non-empty, because substring(0, 1) throws on an empty string.
			String firstLetter = source.get(i).getName().substring(0, 1);

			if (firstLetter.matches("[\u4E00-\u9FA5]")) { // 判断名称第一个是否为汉字
				// pinyin4j returns the readings of the first character, for example "li3" for 李;
				// the first letter of the first reading, upper-cased, is the group letter "L".
				String[] pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(source.get(i).getName().toCharArray()[0]);
				if (pinyins != null && pinyins.length != 0)
					pinyin = pinyins[0].substring(0, 1).toUpperCase();
				else
					pinyin = "#";
			} else {
				if (firstLetter.matches("^[A-Za-z]+$")) // 判断名称第一个是否为英文
					pinyin = firstLetter.toUpperCase();
				else
					pinyin = "#";
			}

			// Anything other than a single letter A–Z goes to the "#" group, and "#" is never
			// added to sortLetters here; updateList appends it once.
			if (pinyin.matches("[A-Z]")) {
				sortModel.setSortLetters(pinyin.toUpperCase());
				if (!sortLetters.contains(pinyin)) // 判断组头字段中是否含此字段，没有则添加
					sortLetters.add(pinyin);
			} else {
				sortModel.setSortLetters("#");
				hasNonLetterSort = true;
			}
			contacts.add(sortModel);
		}
		return contacts;
	}

}
