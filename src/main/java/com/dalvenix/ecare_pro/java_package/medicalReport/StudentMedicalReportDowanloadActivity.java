/*
 * Takes the card from StudentMedicalActivity's static field, not from the intent. It therefore has
 * data only if that screen loaded a card earlier in the same process; otherwise it shows a toast
 * and closes. onCreate copies each value into its TextView through set, which turns null into an
 * empty string. The print button renders the laid-out views to a PDF in app storage and passes the
 * file's path to PdfDocumentAdapter for the system print service.
 */
package com.dalvenix.ecare_pro.java_package.medicalReport;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.utils.PdfDocumentAdapter;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The printable medical card: the card StudentMedicalActivity last loaded, laid out as a report;
 * "Print" writes it as a one-page PDF and hands it to the system print service.
 */
public class StudentMedicalReportDowanloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_report);
        NewMedicalPojo card = StudentMedicalActivity.medicalPojo;
        // Without a card or a profile there is nothing to head the report, so the screen closes.
        // The return keeps the rest of onCreate from running after finish.
        if (card == null || card.getProfile() == null) {
            Toast.makeText(this, Constant.no_data_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        NewMedicalPojo.Profile p = card.getProfile();
        // An empty ImmunizationRecords sends every immunisation field below through the same
        // null-to-blank path in set, so none needs its own null check.
        NewMedicalPojo.ImmunizationRecords r = card.getImmunizationRecords() != null ? card.getImmunizationRecords() : new NewMedicalPojo.ImmunizationRecords();
        set(R.id.text_studentName, p.getName());
        set(R.id.textClass, p.getClassName());
        set(R.id.textFather, p.getFatherName());
        set(R.id.textBloodgroup, p.getBloodGroup());
        set(R.id.textFatherContact, p.getFrContact());
        set(R.id.textDateBirth, p.getDob() == null ? null : Constant.date_converter2(p.getDob()));
        set(R.id.text_mother, p.getMotherName());
        set(R.id.text_mother_contact, p.getMrContact());
        set(R.id.textBGC, r.getBcg());
        set(R.id.textDiphtheria, r.getDiphtheria());
        set(R.id.textCough, r.getWhoopingCough());
        set(R.id.textTetanus, r.getTetanus());
        set(R.id.textMeasles, r.getMeasles());
        set(R.id.textMMR, r.getMmr());
        set(R.id.textHepatitisB, r.getHepatitisB());
        set(R.id.textTyphoid, r.getTyphoid());
        set(R.id.textChicken, r.getChicken_pox());
        set(R.id.textHecatitisA, r.getHepatitisA());
        set(R.id.textDose1, r.getCovidDose1());
        set(R.id.textDose2, r.getCovidDose2());
        set(R.id.textBooster, r.getCovidBoosterDose());
        set(R.id.textDPTBooster, r.getDPTBooster());
        set(R.id.tv_allergeis, r.getAllergies());
        set(R.id.tv_spec_past, r.getSpecificPastDisease());
        set(R.id.tv_surgery_past, r.getSurgeryUndergoneInthePast());
        set(R.id.tv_other, r.getChildRegularMedication());
        findViewById(R.id.btnPrint).setOnClickListener(v -> print());
    }

    /**
     * Casts without checking, so every id passed in must be a TextView in activity_medical_report.
     */
    private void set(int id, String value) {
        ((TextView) findViewById(id)).setText(value == null ? "" : value);
    }

    /** Draws the report into a PDF page the size of its content and prints that file. */
    private void print() {
        // The page takes the size of the scroll view's child, not of the visible window, so
        // content below the fold is drawn too. Before layout that size is 0, and Math.max keeps
        // the page at least 1 by 1.
        View content = ((NestedScrollView) findViewById(R.id.scroll_view)).getChildAt(0);
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(
                Math.max(content.getWidth(), 1), Math.max(content.getHeight(), 1), 1).create());
        content.draw(page.getCanvas());
        document.finishPage(page);
        // The same file name is reused each time, so each print overwrites the previous PDF in the
        // app's private files directory.
        File file = new File(getFilesDir(), "medical_card.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (Exception e) {
            Toast.makeText(this, Constant.download_failed, Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // The document is closed whether the write succeeds or not. The return on a write
            // error skips the print step but still passes through here.
            document.close();
        }
        PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
        printManager.print("Medical Card", new PdfDocumentAdapter(this, file.getAbsolutePath()), new PrintAttributes.Builder().build());
    }
}
