/*
 * Unpacks encrypted zip archives into a folder. The whole input is read into memory and its first
 * 32 bytes are split off. The remainder goes through ByteDecoder and then DesCipher decryption.
 * The resulting bytes are read as a zip, and each entry is checked by resolveEntry before it is
 * written below the target folder.
 */
package com.valdenix.hcesdk.fileio;

import com.valdenix.hcesdk.messages.ValidationMessages;
import com.valdenix.hcesdk.util.ByteDecoder;
import com.valdenix.hcesdk.util.DesCipher;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.UrlBuilder;
import com.valdenix.hcesdk.credential.MessageBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;

/**
 * ZipExtractor - Extracts a ZIP file to storage folder.
 */
public class ZipExtractor {

    /**
     * Decrypts an encrypted zip stream and unzips it to the given location.
     * The first 32 bytes of the stream are used as key and IV for the rest.
     */
    public static void unzipStream(InputStream inputStream, String strZipToLocation) throws Exception {

        // Declared outside the try so the finally block can close the buffered stream and the
        // decrypted stream stays usable after the try.
        BufferedInputStream bufferedInputStream = null;
        InputStream decryptedStream = null;
        try
        {
            bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] encryptedBytes = StreamUtils.readFully(bufferedInputStream);
            // For a 1056-byte input, the first 32 bytes become iv and the remaining 1024 bytes
            // become data.
            byte[] iv = MessageBuilder.subBytes(encryptedBytes, 0, 32);
            // An input shorter than 32 bytes makes this step or the one above throw, and the catch
            // below prints the exception.
            byte[] data = new byte[encryptedBytes.length - iv.length];
            System.arraycopy(encryptedBytes, 32, data, 0, encryptedBytes.length - iv.length);
            byte[] decodedBytes= ByteDecoder.decode(data);
            ValidationMessages.format(iv, 0, 8);
            // Decrypts the decoded body rather than the raw bytes, so ByteDecoder must run first;
            // the same 32-byte prefix is passed twice.
            byte[] decryptedBytes =  DesCipher.getInstance().process(decodedBytes, iv, iv, Cipher.DECRYPT_MODE);
            decryptedStream = new ByteArrayInputStream(decryptedBytes);
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(bufferedInputStream != null)
                {
                    bufferedInputStream.close();
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }



        ZipInputStream zin = new ZipInputStream(decryptedStream);
        ZipEntry ze = null;
        // The target folder is created here only when its path ends in a slash; otherwise folders
        // come from the parent creation done for each file below.
        if (strZipToLocation.trim().endsWith("/")) {
            File folder=new File(strZipToLocation);
            if(!folder.exists()){
                folder.mkdirs();
            }
        }
        while ((ze = zin.getNextEntry()) != null) {

            String fileName = ze.getName();
            if (ze.isDirectory()) {
                // Zip directory entry names end in a slash, and dropping it before the join avoids
                // a doubled separator.
                fileName = fileName.substring(0, fileName.length() - 1);
                String folder=UrlBuilder.appendAll(StringHelper.newBuilder(strZipToLocation),File.separator,fileName);
                // Checked before mkdirs, so an entry that resolves outside the target folder
                // throws before anything is created.
                File file = resolveEntry(strZipToLocation, folder, ze.getName());
                file.mkdirs();
            }else {
                String file=UrlBuilder.appendAll(StringHelper.newBuilder(strZipToLocation),File.separator,ze.getName());
                File f = resolveEntry(strZipToLocation, file, ze.getName());
                // Parents are created for each file because an archive need not contain separate
                // directory entries.
                String folder=f.getParent();
                File file1 = new File(folder);
                if(!file1.exists()){
                    file1.mkdirs();
                }

                // createNewFile leaves an existing file in place, and the FileOutputStream then
                // truncates and overwrites it.
                f.createNewFile();
                FileOutputStream fout = new FileOutputStream(f);

                byte[] buffer = new byte[1024];
                int len;

                // zin.read returns -1 at the end of the current entry, not of the archive, so each
                // file receives only its own bytes.
                while ((len = zin.read(buffer)) != -1) {
                    fout.write(buffer, 0, len);
                    fout.flush();
                }
                fout.close();
            }
        }
        zin.close();
    }


    /**
     * Decrypts an encrypted zip file and unzips it to the given location.
     */
    public static void unzipFile(String strZipFile, String strZipToLocation) throws Exception {

        // Applies the same decode, decrypt and unzip steps as unzipStream, but reads the archive
        // from a file path; when the file is missing, the decryption block is skipped and
        // inputStream stays null.
        File zipFile = new File(strZipFile);

        InputStream inputStream = null;

        if(zipFile.exists())
        {
            BufferedInputStream bufferedInputStream = null;
            try
            {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(zipFile));
                byte[] encryptedBytes = StreamUtils.readFully(bufferedInputStream);
                byte[] iv = MessageBuilder.subBytes(encryptedBytes, 0, 32);
                byte[] data = new byte[encryptedBytes.length - iv.length];
                System.arraycopy(encryptedBytes, 32, data, 0, encryptedBytes.length - iv.length);
                byte[] decodedBytes= ByteDecoder.decode(data);
                ValidationMessages.format(iv, 0, 8);
                byte[] decryptedBytes =  DesCipher.getInstance().process(decodedBytes, iv, iv, Cipher.DECRYPT_MODE);
                inputStream = new ByteArrayInputStream(decryptedBytes);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(bufferedInputStream != null)
                    {
                        bufferedInputStream.close();
                    }
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }

            // Closing a ByteArrayInputStream has no effect, so the decrypted bytes stay readable
            // by the ZipInputStream below.
            try
            {
                if(inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }

        }


        ZipInputStream zin = new ZipInputStream(inputStream);
        ZipEntry ze = null;
        if (strZipToLocation.trim().endsWith("/")) {
            File folder=new File(strZipToLocation);
            if(!folder.exists()){
                folder.mkdirs();
            }
        }
        while ((ze = zin.getNextEntry()) != null) {

            String fileName = ze.getName();
            if (ze.isDirectory()) {
                fileName = fileName.substring(0, fileName.length() - 1);
                String folder=UrlBuilder.appendAll(StringHelper.newBuilder(strZipToLocation),File.separator,fileName);
                File file = resolveEntry(strZipToLocation, folder, ze.getName());
                file.mkdirs();
            } else {

                String file=UrlBuilder.appendAll(StringHelper.newBuilder(strZipToLocation),File.separator,ze.getName());

                File f = resolveEntry(strZipToLocation, file, ze.getName());
                String folder=f.getParent();
                File file1 = new File(folder);
                if(!file1.exists()){
                    file1.mkdirs();
                }


                f.createNewFile();
                FileOutputStream fout = new FileOutputStream(f);

                byte[] buffer = new byte[1024];
                int len;

                while ((len = zin.read(buffer)) != -1) {
                    fout.write(buffer, 0, len);
                    fout.flush();
                }
                fout.close();
            }
        }
        zin.close();
    }

    /**
     * Rejects any path whose canonical form leaves the target folder. With base /data/app, the
     * entry ../x resolves to /data/x and throws IOException. The prefix gains a trailing separator
     * so that a sibling such as /data/app2 does not pass as being inside /data/app.
     */
    private static File resolveEntry(String strZipToLocation, String path, String entryName) throws IOException {
        File f = new File(path);
        String base = new File(strZipToLocation).getCanonicalPath();
        String target = f.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry outside target folder: " + entryName);
        }
        return f;
    }
}
