/*
 * Holds the interface text for the current language as one array indexed 0 to 15. It also provides
 * helpers for the byte formats kept in the record stores. setLanguage loads the Italian set for 0,
 * the English set for 1, and an English set for any other value. Screens read fixed indices such
 * as 2, 8, 9, 12 and 14 when built or reset. loadIndex turns a stored 4-byte record back into an
 * int, and encodeColor builds the record saved for a named colour.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import multime.MultiME;

public final class LanguageStrings {

    /**
     * Within this class, only loadIndex sets this field.
     */
    public int language;

    /**
     * Null until setLanguage first runs, so a screen that reads an index before then throws
     * NullPointerException.
     */
    public String[] strings;

    private static LanguageStrings instance;

    static {
        MultiME.classLoaded("fv");
    }
    
    public static LanguageStrings getInstance() {
        
        if (instance == null) {
            
            instance = new LanguageStrings();
        }
        
        return instance;
    }

    public LanguageStrings() {

        // The constructor is public, so the shared instance is pointed at each new object.
        instance = this;
    }

    /**
     * Reads only the first four bytes as a big-endian int, so a 100-byte buffer from getRecord
     * works when the value starts at offset 0. Fewer than four bytes throws EOFException to the
     * caller.
     */
    public final void loadIndex(byte[] barray) throws IOException {

        ByteArrayInputStream bais = null;
        DataInputStream dis = null;

        try {
            bais = new ByteArrayInputStream(barray);
            dis = new DataInputStream(bais);
            
            language = dis.readInt();

        } finally {
            // Closing in finally happens even when readInt throws.
            if (dis != null) {
                dis.close();
            }

            if (bais != null) {
                bais.close();
            }

        }
    }

    public final void setLanguage(int currentLanguage) {

        // A new array replaces the old one. Text already copied into Commands or Form items stays
        // until those are rebuilt.
        switch (currentLanguage) {
            case 0:
                strings = new String[]{
                            "Crea Colore", // 0
                            "Carica Colore", // 1
                            "Salva", // 2
                            "Carica", // 3
                            "Altri Giochi", // 4 
                            "Esci", // 5
                            "Aiuto", // 6
                            "Lingua", // 7
                            "Indietro", // 8
                            "MobiColor v. 1.0\n www.colorsoft.example\n Licenza FREEWARE\n Questo software pu\u00f2 essere liberamente distribuito. Ne \u00e8 vietata la vendita e ogni modifica. MobiColor viene rialasciato senza alcuna garanzia. Colorsoft.example non \u00e8 responsabile per eventuali danni causati dall'uso di questa applicazione.", // 9
                            "Elimina", // 10
                            "Inserimento RGB", // 11
                            "Inserimento HEX", // 12
                            "Colori salvati", // 13
                            "Nome", // 14
                            "Come si usa.\nTASTO DESTRO: aumenta valore di 1\nTASTO SINISTRO: decrementa valore di 1\nSU/GIU: seleziona colori base\nFIRE: Inserimento manuale colori base (RGB)\nTenendo premuto il tasto DESTRO/SINISTRO si aumenta/diminuisce di 10 unit\u00e0 per volta.\n Si possono salvare/caricare i colori usando gli appositi comandi. Per creare un nuovo colore \u00e8 sufficiente selezionare il comando Reset." // 15
                        };
                break;

            case 1:
                strings = new String[]{
                            "Create Color", // 0
                            "Load Color", // 1
                            "Save", // 2
                            "Load", // 3
                            "More Games", // 4
                            "Exit", // 5
                            "Help", // 6
                            "Language", // 7
                            "Back", // 8
                            "MobiColor v. 1.0\n www.colorsoft.example\n License FREEWARE\n You can redistribute this software, you cannot sell/rent or modify it. This software comes with absolutely no warranty. Use at your own risk.", // 9
                            "Delete", // 10
                            "Manual RGB", // 11
                            "Manual HEX", // 12
                            "Saved Colors", // 13
                            "Name", // 14
                            "How to use.\nRIGHT: increase value of 1\nLEFT: decrease value of 1\nUP/DOWN: select base colors (RGB)\nFIRE: Manual input of base colors (RGB)\n\nHold down RIGHT/LEFT increase/decrease colors value of 10 units at time.\n You can save/load your colors. To create color select Reset." // 15
                        };
                break;
                
            // Any index other than 0 or 1 lands here. The text matches case 1 except at index 0.
            default:
                strings = new String[]{
                            "New Color", // 0
                            "Load Color", // 1
                            "Save", // 2
                            "Load", // 3
                            "More Games", // 4
                            "Exit", // 5
                            "Help", // 6
                            "Language", // 7
                            "Back", // 8
                            "MobiColor v. 1.0\n www.colorsoft.example\n License FREEWARE\n You can redistribute this software, you cannot sell/rent or modify it. This software comes with absolutely no warranty. Use at your own risk.", // 9
                            "Delete", // 10
                            "Manual RGB", // 11
                            "Manual HEX", // 12
                            "Saved Colors", // 13
                            "Name", // 14
                            "How to use.\nRIGHT: increase value of 1\nLEFT: decrease value of 1\nUP/DOWN: select base colors (RGB)\nFIRE: Manual input of base colors (RGB)\n\nHold down RIGHT/LEFT increase/decrease colors value of 10 units at time.\n You can save/load your colors. To create color select Reset." // 15
                        };
        }
    }
    
    /**
     * writeUTF writes a 2-byte length and then the name in modified UTF-8; red, green and blue
     * follow as 4-byte ints. For the name "Sky" and any three values, this gives 2 + 3 + 12 = 17
     * bytes.
     */
    public static byte[] encodeColor(String name, int red, int green, int blue) throws IOException {

        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;

        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // writeUTF throws UTFDataFormatException when the encoded name exceeds 65535 bytes; a
            // null name throws NullPointerException.
            dos.writeUTF(name);
            dos.writeInt(red);
            dos.writeInt(green);
            dos.writeInt(blue);

            // The array is taken before finally closes the streams; closing a
            // ByteArrayOutputStream leaves the data already written intact.
            return baos.toByteArray();

        } finally {
            if (dos != null) {
                dos.close();
            }

            if (baos != null) {
                baos.close();
            }

        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("fv");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
